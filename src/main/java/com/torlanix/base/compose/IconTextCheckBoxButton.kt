/*
 * Chooses an icon string and color from the checked and isSuccess flags and draws them with
 * IconText. The icon size defaults to 16dp converted to sp by dpToSp.
 */
package com.torlanix.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.torlanix.module.base.R

@Composable
fun IconTextCheckBoxButton(
    modifier: Modifier = Modifier,
    checked: Boolean = true,
    isSuccess: Boolean = false,
    iconSize: TextUnit = dpToSp(16.dp),
) {
    // Only checked together with isSuccess gives the success icon. Both unchecked and checked
    // without success give the radio-button icon.
    val iconStr = if (!checked) {
        stringResource(id = R.string.ico_radio_button)
    } else if (checked && isSuccess) {
        stringResource(id = R.string.ico_success)
    } else {
        stringResource(id = R.string.ico_radio_button)
    }

    // There are three color cases: unchecked uses black_865, checked with success uses
    // regularBlue, and checked without success uses black_40. The last two show different colors
    // even though one of them shares an icon with unchecked.
    val color = if (!checked) {
        colorResource(id = R.color.cms_color_black_865)
    } else if (checked && isSuccess) {
        colorResource(id = R.color.cms_color_regularBlue)
    } else {
        colorResource(id = R.color.cms_color_black_40)
    }

    IconText(
        modifier = modifier,
        text = iconStr,
        color = color,
        fontSize = iconSize,
    )
}
