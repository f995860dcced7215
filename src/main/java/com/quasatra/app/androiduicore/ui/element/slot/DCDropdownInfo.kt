package com.quasatra.app.androiduicore.ui.element.slot

import androidx.compose.runtime.Composable
import com.quasatra.app.morpheus.model.valueobject.DropdownElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * What a Dropdown element renders: its model and style, the shown value and the option list.
 */
data class DCDropdownInfo(
    val model: DropdownElementModel? = null,
    val style: Style? = null,
    val valueContent: @Composable () -> Unit,
    val optionContent: @Composable () -> Unit,
)
