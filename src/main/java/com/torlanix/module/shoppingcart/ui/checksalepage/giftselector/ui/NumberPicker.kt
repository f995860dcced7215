/*
 * Renders a quantity stepper: a minus button, a numeric text field and a plus button in one
 * bordered row. The caller owns the count through number, and every change, whether from a button,
 * typing or losing focus, goes through setNumberValue. That helper calls setNumber and writes the
 * value it returns back into the field. A local TextFieldValue state holds the shown text, and an
 * effect rewrites it whenever number changes, so the field follows the caller's value.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.clearFocusAndHideKeyboard
import com.torlanix.base.compose.dpToSp

/**
 * maxNumber only affects the plus button's tint; setNumber returns the value actually applied,
 * which is what the field then shows.
 */
@Composable
fun NumberPicker(
    maxNumber: Int,
    number: Int,
    setNumber: (Int) -> Int,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Starts empty and is filled by the effect below; remember keeps it across recompositions so
    // cursor and selection survive edits.
    val textFieldValue = remember { mutableStateOf(TextFieldValue("")) }
    // Runs on first composition and each time number changes; copy keeps the current selection and
    // swaps only the text, so a change made outside this picker appears in the field.
    LaunchedEffect(number) {
        textFieldValue.value = textFieldValue.value.copy(
            text = number.toString()
        )
    }
    // The caller's modifier gets a rounded background and a border for the whole row.
    val backgroundForRow = modifier
        .background(Color(context.getColor(com.torlanix.module.base.R.color.cms_color_white)), RoundedCornerShape(3.dp))
        .border(BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))), RoundedCornerShape(3.dp))

    Row(
        modifier = backgroundForRow,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = com.torlanix.R.drawable.btn_item_minus),
            contentDescription = "",
            modifier = Modifier
                .width(30.dp)
                .height(30.dp)
                .border(
                    BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))),
                    RoundedCornerShape(topStart = 3.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 3.dp),
                )
                .clickable {
                    // This guard keeps the minus button from ever requesting a value below 0; at 0
                    // a tap does nothing.
                    if (number > 0) {
                        setNumberValue(setNumber, textFieldValue, number - 1, textFieldValue.value)
                    }
                },
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        val inputService = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = {
                if (it.text.isEmpty()) {
                    // Empty text is kept without calling setNumber, so the user can clear the
                    // field before typing a new value; the focus handler below refills it if it is
                    // left empty.
                    textFieldValue.value = it.copy(
                        text = ""
                    )
                } else {
                    // Stays 0 when toInt fails, for example on text too large for an Int such as
                    // 99999999999. Because only positive values are used, 0 or a failed parse
                    // writes the current number back: typing "0" with number 3 shows 3 again.
                    var inputValueInt = 0
                    try {
                        inputValueInt = it.text.toInt()
                    } catch (ignore: NumberFormatException) {
                    }
                    setNumberValue(
                        setNumber,
                        textFieldValue,
                        if (inputValueInt > 0) inputValueInt else number,
                        it
                    )
                }
            },
            modifier = Modifier
                .width(46.dp)
                .height(30.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .onFocusChanged {
                    // Leaving the field while it is empty restores the current number through
                    // setNumber.
                    if (!it.isFocused && textFieldValue.value.text.isEmpty()) {
                        setNumberValue(setNumber, textFieldValue, number, textFieldValue.value)
                    }
                },
            textStyle = TextStyle(
                fontSize = dpToSp(12.dp),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    clearFocusAndHideKeyboard(inputService, focusManager)
                }
            ),
            maxLines = 1
        )
        // The plus tint changes when number equals maxNumber; the click itself is not gated by
        // that check.
        Image(
            painter = painterResource(id = com.torlanix.R.drawable.btn_item_add),
            contentDescription = "",
            modifier = Modifier
                .width(30.dp)
                .height(30.dp)
                .border(
                    BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))),
                    RoundedCornerShape(topStart = 0.dp, topEnd = 3.dp, bottomEnd = 3.dp, bottomStart = 0.dp)
                )
                .clickable {
                    // Requests number + 1 with no check here; the field shows whatever setNumber
                    // returns for it.
                    setNumberValue(setNumber, textFieldValue, number + 1, textFieldValue.value)
                },
            contentScale = ContentScale.Fit,
            colorFilter = if (number == maxNumber) ColorFilter.tint(Color(android.graphics.Color.parseColor("#D8D8D8"))) else ColorFilter.tint(
                Color.Black
            ),
        )
    }
}

// setNumber may adjust the requested value; the field shows the value it returns.
private fun setNumberValue(
    setNumber: (Int) -> Int,
    textFieldValue: MutableState<TextFieldValue>,
    newNumber: Int,
    customTextValue: TextFieldValue,
) {
    // The typed or current TextFieldValue is copied so its selection is kept; for example, typing
    // 12 when setNumber returns 10 leaves 10 in the field.
    val number = setNumber(newNumber)
    textFieldValue.value = customTextValue.copy(
        text = number.toString()
    )
}
