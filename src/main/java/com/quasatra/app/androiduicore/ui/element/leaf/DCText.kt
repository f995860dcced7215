/*
 * Renders a text element with Material Text, taking colour and size from the text part of its
 * style. It sits inside the element's click wrapper and style container.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/**
 * Style comes before model here, unlike the other infos, so positional construction must keep this
 * order.
 */
data class DCTextInfo(
    override val style: Style?,
    override val model: TextElementModel?,
) : DCElementUIInfo

/** A text element: its text, in its style's text colour and size; hidden when its model is. */
@Composable
fun RenderDCText(info: DCTextInfo) {
    val model = info.model
    if (model?.visible == false) return
    val textStyle = info.style?.text
    // Only a JSON primitive counts, and its content string goes to getColor. An object, array or
    // missing colour leaves the colour Unspecified.
    val color = (textStyle?.color as? JsonPrimitive)?.content?.let { DCStyleUtils.getColor(it) } ?: Color.Unspecified
    // The primitive's content is parsed as a number, so 16 and "16" both give 16 sp. A value like
    // "16px" parses to null and leaves the size Unspecified.
    val size = (textStyle?.size as? JsonPrimitive)?.doubleOrNull
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        DCStyleContainer("Text", info.style) {
            // A null text is drawn as an empty string, so the element still takes its place and
            // its clicks.
            Text(
                text = model?.text.orEmpty(),
                color = color,
                fontSize = size?.sp ?: androidx.compose.ui.unit.TextUnit.Unspecified,
            )
        }
    }
}
