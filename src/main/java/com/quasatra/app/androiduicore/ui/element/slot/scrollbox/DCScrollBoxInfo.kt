package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/** A scroll box element: its model and style, the contents of its slots and its items. */
data class DCScrollBoxInfo(
    override val model: ScrollBoxElementModel?,
    override val style: Style?,
    val prevContent: @Composable () -> Unit = {},
    val nextContent: @Composable () -> Unit = {},
    val items: List<@Composable () -> Unit> = emptyList(),
) : DCElementUIInfo

/** A scroll box: its items in its lines, with its previous and next controls. */
@Composable
fun RenderScrollBoxElement(info: DCScrollBoxInfo) {
    val model = info.model
    if (model?.visible == false) return
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        DCStyleContainer("ScrollBox", info.style) {
            DCScrollDistinctBox(
                model = model,
                scrollState = rememberScrollState(),
                prevItems = info.prevContent,
                nextItems = info.nextContent,
                list = info.items,
            )
        }
    }
}
