/*
 * Renders an icon element as text: its name is looked up in the host's icon font and drawn in that
 * font, inside the element's click wrapper and style container.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.quasatra.app.androiduicore.presentation.context.LocalIconFontFamily
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * What an icon element renders with: its icon model and its style.
 */
data class DCIconInfo(
    override val model: IconElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/** An icon element: the host's icon-font glyph of its name, in its colour and size. */
@Composable
fun RenderDCIcon(info: DCIconInfo) {
    val model = info.model
    if (model?.visible == false) return
    val iconFont = LocalIconFontFamily.current
    // A name the font maps is replaced by its glyph; otherwise the name itself is shown. With no
    // font at all, "home" is drawn as the word "home", and a null value gives an empty string.
    val glyph = model?.value?.let { iconFont?.iconNames?.get(it) ?: it }.orEmpty()
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        // The colour is resolved with the model's opacity. A missing colour or size falls back to
        // Unspecified, so the surrounding text style decides.
        DCStyleContainer("Icon", info.style) {
            Text(
                text = glyph,
                fontFamily = iconFont?.fontFamily,
                color = model?.color?.value?.let { DCStyleUtils.getColor(it, model?.color?.opacity) } ?: Color.Unspecified,
                fontSize = model?.size?.sp ?: TextUnit.Unspecified,
            )
        }
    }
}
