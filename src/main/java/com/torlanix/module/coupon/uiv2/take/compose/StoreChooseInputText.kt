/*
 * Draws a single-line store search box that keeps its text in local state and reports it upward as
 * a plain string on every edit. A white, padded box centers a rounded, bordered row that holds the
 * text field and a trailing icon. The border turns blue while the field has focus. While the text
 * is empty, a hint is overlaid and the icon shows search. Once there is text, the icon becomes a
 * clear button that empties the field. Pressing the keyboard's Done action clears focus, hides the
 * keyboard and then calls onDone.
 */
package com.torlanix.module.coupon.uiv2.take.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.clearFocusAndHideKeyboard
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.module.base.R
import com.torlanix.module.coupon.R as CouponR

@Composable
fun StoreChooseInputText(
    modifier: Modifier = Modifier,
    onSearchTextChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
) {
    // The text lives only here, so the parent cannot set or reset it. It only hears about changes
    // through onSearchTextChange.
    var searchText by remember { mutableStateOf(TextFieldValue()) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Set by the field's onFocusChanged and read only to pick the border color.
    var isFocused by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .background(colorResource(R.color.cms_color_white))
            .height(IntrinsicSize.Max)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The border color is recomputed on each recomposition from isFocused: blue when focused,
        // dark gray otherwise.
        Row(modifier = Modifier
            .align(Alignment.Center)
            .height(IntrinsicSize.Max)
            .background(
                color = colorResource(R.color.cms_color_white),
                shape = RoundedCornerShape(5.dp),
            )
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = if (isFocused) colorResource(R.color.cms_color_regularBlue) else colorResource(R.color.cms_color_black_865)),
                shape = RoundedCornerShape(5.dp),
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {

            // onValueChange assigns the state first, so the callback receives the new text rather
            // than the previous value.
            BasicTextField(
                value = searchText,
                onValueChange = {
                    searchText = it
                    onSearchTextChange(searchText.text)
                },
                modifier = Modifier
                    .height(45.dp) //高度 45，內含上下 12.dp 的 padding
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .onFocusChanged { isFocused = it.isFocused },
                textStyle = TextStyle(fontSize = dpToSp(14.dp), textAlign = TextAlign.Start),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    clearFocusAndHideKeyboard(softwareKeyboardController, focusManager)
                    onDone.invoke()
                }),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (searchText.text.isEmpty()) {
                        // The hint and innerTextField are emitted together without a layout
                        // wrapper, so the hint overlaps the empty field. It disappears as soon as
                        // one character is typed.
                        Text(
                            text = stringResource(CouponR.string.coupon_store_selector_search_hint),
                            color = colorResource(R.color.cms_color_black_40),
                            fontSize = dpToSp(14.dp)
                        )
                    }
                    innerTextField()
                }
            )
            // The trailing icon depends only on whether the text is empty. Empty shows a search
            // icon with no click handler. Any text shows a clickable clear icon.
            when {
                searchText.text.isEmpty() -> {
                    IconText(
                        modifier = Modifier
                            .padding(end = 12.dp),
                        text = stringResource(R.string.ico_search),
                        color = colorResource(R.color.cms_color_regularBlue),
                        fontSize = dpToSp(16.dp)
                    )
                }
                else -> {
                    IconText(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .noIndicationClickable {
                                // Clearing through copy replaces only the text. It leaves focus
                                // and the keyboard as they are and does not call onDone.
                                searchText = searchText.copy(text = "")
                                // Assigning the state directly does not trigger the field's
                                // onValueChange, so the empty string has to be reported here
                                // explicitly.
                                onSearchTextChange("")
                            },
                        text = stringResource(R.string.ico_clear),
                        color = colorResource(R.color.cms_color_black_865),
                        fontSize = dpToSp(16.dp)
                    )
                }
            }
        }
    }
}
