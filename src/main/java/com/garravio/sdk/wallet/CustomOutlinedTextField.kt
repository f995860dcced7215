/*
 * Builds an outlined text field from BasicTextField and Material's OutlinedTextFieldDecorationBox,
 * so the border thickness and inner padding come from parameters. One interaction source is shared
 * by the text field, the decoration box and the border box. Focus on the input therefore decides
 * both the placeholder and indicator styling and which of the two border thicknesses is drawn.
 * Text, cursor and border colors all come from the single TextFieldColors passed in.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * An outlined text field whose border thickness and inner padding the caller sets (the verify
 * code field draws a 1 dp border and no padding in a 40 dp high box, which the stock
 * OutlinedTextField does not allow).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CustomOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    shape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    focusedBorderThickness: Dp = TextFieldDefaults.FocusedBorderThickness,
    unfocusedBorderThickness: Dp = TextFieldDefaults.UnfocusedBorderThickness,
    contentPadding: PaddingValues = TextFieldDefaults.outlinedTextFieldPadding(),
) {
    // remember keeps the same source across recompositions. A fresh one each time would drop the
    // focused state, and the border would fall back to the unfocused thickness.
    val interactionSource = remember { MutableInteractionSource() }
    // The enabled-state color is read because the field is always enabled. It is merged last into
    // textStyle, so it overrides any color the caller's style sets.
    val textColor = colors.textColor(true).value
    // The field is always enabled and applies no visual transformation, so the decoration box is
    // given the same values. With isError true, the cursor takes the error color from colors.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        interactionSource = interactionSource,
    ) { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = singleLine,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            colors = colors,
            contentPadding = contentPadding,
            border = {
                TextFieldDefaults.BorderBox(
                    enabled = true,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = colors,
                    shape = shape,
                    focusedBorderThickness = focusedBorderThickness,
                    unfocusedBorderThickness = unfocusedBorderThickness,
                )
            },
        )
    }
}
