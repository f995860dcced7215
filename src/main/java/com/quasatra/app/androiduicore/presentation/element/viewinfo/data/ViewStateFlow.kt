/*
 * Pairs a StateFlow of ViewInfo with a DataMappingParser that may be null.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo.data

import com.quasatra.app.androiduicore.presentation.element.viewinfo.DataMappingParser
import kotlinx.coroutines.flow.StateFlow

data class ViewStateFlow(
    val flow: StateFlow<ViewInfo>,
    val parser: DataMappingParser?
)
