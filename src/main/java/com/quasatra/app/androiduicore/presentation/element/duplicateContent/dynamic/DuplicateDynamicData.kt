/*
 * Renders one element whose children are filled from a data source. It reads the component UI
 * state from the composition, looks up the style for the configured styleId, and builds the
 * element's UI info, using elementId as the sort key. It then passes that info and the children
 * built by DuplicateDynamicContentItems to the renderer from LocalElementUIContent.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent.dynamic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
fun DuplicateDynamicData(
    elementConfig: ElementConfig,
    elementId: String,
    content: String
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateDynamicData elementId = $elementId" }
    val uiState = LocalComponentUIState.current
    // The lookup is remembered with styleId as its key, so it runs again only when styleId
    // changes.
    val style = remember(elementConfig.styleId) { uiState.style[elementConfig.styleId] as Style? }
    val elementRef = elementConfig.elementRef
    val info = getElementUIInfo(
        elementRef = elementRef,
        uiState = uiState,
        sort = elementId,
        style = style,
    )
    // With no UI info, the function returns before creating any children, so this element draws
    // nothing.
    if (info == null) {
        DCLogger.log(LogLevel.Warn) { "[UICORE] DCContent DuplicateDynamicData info is null" }
        return
    }
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCContent DuplicateDynamicData elementRef = $elementRef" }
    val elementUIContent = LocalElementUIContent.current
    elementUIContent.element(
        uiInfo = info,
        children = DuplicateDynamicContentItems(
            elementId = elementId,
            elementDataSource = elementConfig.elementDataSource ?: "",
            elementDataMapping = elementConfig.elementDataMapping ?: emptyList(),
            content = content
        )
    )
}
