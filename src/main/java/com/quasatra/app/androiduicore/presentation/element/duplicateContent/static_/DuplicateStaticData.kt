/*
 * Renders one element with one child per static item. Each item in Items.Static gets the content
 * value and a colon in front of it, and each resulting string becomes a DCContent child. The
 * children go to the renderer from LocalElementUIContent along with the UI info built from the
 * remembered style. Any non-static item source gives no children.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent.static_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.DCContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.getElementUIInfo
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
fun DuplicateStaticData(
    elementConfig: ElementConfig,
    elementId: String,
    content: String
) {
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData elementId = $elementId" }
    val uiState = LocalComponentUIState.current
    val style = remember(elementConfig.styleId) { uiState.style[elementConfig.styleId] as Style? }
    // Example: content "card" with static items ["a","b"] gives ["card:a","card:b"]. This list is
    // not remembered, so it is built again on every recomposition.
    val list: List<String> = elementConfig.childElementItems.let {
        if (it is Items.Static) {
            it.value.map { item ->
                "$content:$item"
            }
        } else {
            // Any item source other than Items.Static logs a warning and gives an empty list. If
            // UI info exists, the element still renders, but with no children.
            DCLogger.log(LogLevel.Warn) { "[UICORE] DCContent DuplicateStaticData content has problem = $elementId" }
            emptyList()
        }
    }

    val elementRef = elementConfig.elementRef
    val info = getElementUIInfo(
        elementRef = elementRef,
        uiState = uiState,
        sort = elementId,
        style = style,
    )
    // The child list is already built at this point, but returning here means none of it is ever
    // composed.
    if (info == null) {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData info is null" }
        return
    }
    DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData elementRef = $elementRef" }
    val elementUIContent = LocalElementUIContent.current
    elementUIContent.element(
        uiInfo = info,
        children = list.map { item->
            @Composable {
                DCContent(
                    item = item
                )
            }
        }
    )
}
