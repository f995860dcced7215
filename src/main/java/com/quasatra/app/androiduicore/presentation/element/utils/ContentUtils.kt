package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun isDynamicContent(elementConfig: ElementConfig): Boolean {
    // remember has no key, so a later elementConfig is not picked up; only changes to state read
    // inside derivedStateOf recompute it.
    val isDynamic by remember {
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
