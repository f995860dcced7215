package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun isDynamicContent(elementConfig: ElementConfig): Boolean {
    // remember is keyed on elementConfig, so a later elementConfig is picked up; changes to state read
    // inside derivedStateOf also recompute it.
    val isDynamic by remember(elementConfig) {
        derivedStateOf {
            with(
                elementConfig
            ) {
                val urlIsNullOrBlankState = elementDataSource.isNullOrBlank()
                val elementDataMapIsEmpty = elementDataMapping?.isNotEmpty()
                // Dynamic when a non-blank data source is set or the mapping has entries; a null
                // mapping counts as not dynamic.
                !urlIsNullOrBlankState || elementDataMapIsEmpty == true

            }
        }
    }
    return isDynamic
}
