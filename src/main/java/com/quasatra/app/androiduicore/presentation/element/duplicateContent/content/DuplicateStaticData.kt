/*
 * Renders an element whose children are copies of one content key, each suffixed with a static
 * item value. It looks up the style by styleId in the component UI state, builds "content:value"
 * strings from the static child items, resolves the element UI info, then hands one DCContent
 * lambda per string to the element renderer from LocalElementUIContent.
 */
package com.quasatra.app.androiduicore.presentation.element.duplicateContent.content

import androidx.compose.runtime.Composable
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
internal fun DuplicateStaticData(
    elementConfig: ElementConfig,
    elementId: String,
    content: String
) {
    val INFO = "[UICORE] DCContent DuplicateStaticData"
    DCLogger.log(LogLevel.Info) { "$INFO elementId = $elementId" }

    val state = LocalComponentUIState.current
    val style = state.style[elementConfig.styleId] as Style?

    val childElementsContent = when (elementConfig.childElementItems) {
        is Items.Static -> {
            // Example: content "a" with static values ["x", "y"] yields ["a:x", "a:y"]; item order
            // is kept, and duplicate values give duplicate children.
            elementConfig.childElementItems.value.fold(listOf<String>()) { acc, value ->
                (acc.plus(content + ":" + value))
            }
        }
        else -> {
            // Items that are not static yield an empty child list, so the element still renders,
            // just without children.
            DCLogger.log(LogLevel.Warn) { "$INFO content has problem = $elementId" }
            listOf()
        }
    }

    val elementRef = elementConfig.elementRef
    val info = getElementUIInfo(
        elementRef,
        state,
        elementId,
        style,
    ) ?: run {
        DCLogger.log(LogLevel.Info) { "[UICORE] DCContent DuplicateStaticData info is null" }
        // This return leaves the composable, so nothing is emitted when no UI info is found.
        return
    }

    DCLogger.log(LogLevel.Info) { "$INFO elementRef = $elementRef" }
    LocalElementUIContent.current.element(
        info,
        childElementsContent.map { childElementContent ->
            {
                DCContent(content = childElementContent)
            }
        }
    )
}
