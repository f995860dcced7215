/*
 * Shows a one-line coupon code field beside a take button; both the button and the keyboard's Done
 * key hand the typed text to the controller's submitCode. The text field's value lives in a
 * remembered state owned here. The controller's eventState and loadingState drive two effects: one
 * passes each new event to handleEvent, the other empties the field and calls refresh when loading
 * turns true.
 */
package com.torlanix.module.coupon.uiv2.main.keyin

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.clearFocusAndHideKeyboard
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R as BaseR
import com.torlanix.module.coupon.R

@Composable
internal fun CouponKeyIn(
    modifier: Modifier = Modifier,
    controller: CouponKeyInController = CouponKeyInController.empty
) {
    // TextFieldValue keeps the cursor and selection as well as the text, and remember keeps it
    // across recompositions for as long as this composable stays in the composition.
    val codeState = remember { mutableStateOf(TextFieldValue()) }

    // Both locals are read here during composition because the onDone lambda below is not
    // composable and cannot read a CompositionLocal itself.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the field box, which uses
    // fillMaxHeight, matches the button's height.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the box all the width the button leaves free.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f)
                .fillMaxHeight()
                .background(
                    colorResource(BaseR.color.cms_color_white),
                    RoundedCornerShape(5.dp)
                )
                .border(
                    BorderStroke(
                        1.dp,
                        Color(AndroidColor.parseColor("#DDDDDD"))
                    ),
                    RoundedCornerShape(5.dp)
                )
        ) {
            BasicTextField(
                value = codeState.value,
                onValueChange = {
                    onCodeChanged(
                        codeState = codeState,
                        newValue = it
                    )
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                decorationBox = {
                    if (codeState.value.text.isEmpty()) {
                        // The hint is drawn only while the text is empty, and it() still runs
                        // after it, so the hint and the empty field overlap in the same box.
                        Text(
                            text = stringResource(R.string.ecoupon_keyin_hint_v2),
                            color = colorResource(BaseR.color.cms_color_black_735)
                        )
                    }
                    it()
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onKeyboardDone(
                            keyboardController = keyboardController,
                            focusManager = focusManager,
                            couponController = controller,
                            codeState = codeState
                        )
                    }
                ),
                textStyle = TextStyle(
                    fontSize = dpToSp(14.dp),
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )
        }
        // Unlike the Done key, the button submits without clearing focus or hiding the keyboard.
        PrimaryBtn(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.ecoupon_take),
            onClick = {
                onTakeClicked(
                    couponController = controller,
                    codeState = codeState
                )
            }
        )
    }
    // Reading .value during composition subscribes this composable, so a new event recomposes it
    // and restarts the effect keyed on it.
    val eventState = controller.eventState.value
    LaunchedEffect(key1 = eventState) {
        // The effect restarts only when the key changes by equality, so the same event value
        // posted twice in a row is handled once.
        controller.handleEvent(controller.eventState.value)
    }
    val loadingState = controller.loadingState.value
    LaunchedEffect(key1 = loadingState) {
        // Clear the typed code once the controller signals it
        if (controller.loadingState.value) {
            // copy keeps the rest of the field value and replaces only the text.
            codeState.value = codeState.value.copy(
                text = ""
            )
            // refresh runs only on a change to true, after the field is emptied.
            controller.refresh()
        }
    }
}

/**
 * Called for every edit the field reports, including pastes.
 */
private fun onCodeChanged(
    codeState: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    // Only accept input shorter than 20 characters
    if (newValue.text.length < 20) {
        // A rejected edit is dropped whole: pasting 25 characters into an empty field leaves it
        // empty rather than cutting the paste to 19.
        codeState.value = newValue
    }
}

private fun onTakeClicked(
    couponController: CouponKeyInController,
    codeState: MutableState<TextFieldValue>
) {
    // The text is sent exactly as typed, with no trimming, and may be empty.
    couponController.submitCode(codeState.value.text)
}

private fun onKeyboardDone(
    couponController: CouponKeyInController,
    codeState: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // The keyboard is hidden and focus cleared before the code is submitted.
    clearFocusAndHideKeyboard(keyboardController, focusManager)
    couponController.submitCode(codeState.value.text)
}
