/*
 * Renders an image element through Coil's AsyncImage inside the element's click wrapper and style
 * container. It reports each load outcome to the image state tracker of the enclosing renderer.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.element.renderer.LocalImageStateTracker
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * What an image element renders with: its image model and its style.
 */
data class DCImageInfo(
    override val model: ImageElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/**
 * An image element: its source at the element's width, described by its alt text; the image
 * tracker is told once it has loaded (or failed, so that a render pass still ends).
 */
@Composable
fun RenderDCImage(info: DCImageInfo) {
    val model = info.model
    if (model?.visible == false) return
    // The tracker is read once per composition, and the lambdas below capture this instance.
    val tracker = LocalImageStateTracker.current
    // A null source becomes an empty string, which is still handed to AsyncImage and so ends in
    // its error callback.
    val src = model?.src.orEmpty()
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        DCStyleContainer("Image", info.style) {
            // The image fills the element's width and is scaled to that width. Success and error
            // both report the same source string, so the tracker only learns that this source has
            // finished, not how.
            AsyncImage(
                model = src,
                contentDescription = model?.alt,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth(),
                onSuccess = { tracker.onStateChange(src) },
                onError = { tracker.onStateChange(src) },
            )
        }
    }
}
