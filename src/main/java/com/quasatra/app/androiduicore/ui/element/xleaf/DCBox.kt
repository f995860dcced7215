/*
 * Renders a styled box element from a DCBoxInfo and an optional list of child composables.
 * RenderBoxElement skips rendering when a model is present and not visible, and otherwise wraps
 * DCBox in ElementWrapper carrying the model's click events and action payload. DCBox picks a
 * layout by child count, and in every branch it applies info.style through DCStyleContainer inside
 * a DCStyleContextProvider built from a copy of the current layout context.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
fun DCBox(info: DCBoxInfo, list: List<@Composable () -> Unit>? = listOf()) {

    val dcStyle = info.style
    // The isNullOrEmpty check smart-casts list to non-null, so size is safe to read; for example,
    // three children take this Column branch and one child falls through to the Box branch.
    if (!list.isNullOrEmpty() && list.size > 1) {
        // Несколько элементов выкладываются в колонку
        DCStyleContextProvider(
            LocalDCStyleLayoutContext.current.copy(isNestingInFlexbox = true)
        ) {
            DCStyleContainer(
                style = dcStyle
            ) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Children are invoked in list order, so the first item ends up on top.
                    list.forEach { widget -> widget() }
                }
            }
        }
    } else if (!list.isNullOrEmpty()) {
        // This branch is reached only with exactly one child.
        DCStyleContextProvider(
            LocalDCStyleLayoutContext.current.copy(isNestingInFlexbox = false)
        ) {
            DCStyleContainer(
                style = dcStyle
            ) {
                Box(contentAlignment = Alignment.TopStart) {  // Выравнивание в левом верхнем углу

                    list.forEach { widget ->
                        widget()
                    }
                }
            }
        }
    } else {

        // A null or empty list lands here; with screenWidthDp of 360, the placeholder box is
        // 360.dp wide.
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp
        DCStyleContextProvider(
            LocalDCStyleLayoutContext.current.copy(isNestingInFlexbox = false)
        ) {
            DCStyleContainer(
                style = dcStyle
            ) {
                // Пустой блок размером с экран
                Box(
                    modifier = Modifier
                        .width(screenWidth)
                        .height(screenHeight)
                )
            }
        }
    }

}

@SuppressLint("NewApi")
@Preview
@Composable
fun DCBoxPreview() {

}

@Composable
fun RenderBoxElement(info: DCBoxInfo, list: List<@Composable () -> Unit>? = listOf()) {
    val model = info.model
    // A null model does not hide the element; it still renders, with null actions and payload.
    if (model != null && !model.visible) return
    ElementWrapper(
        ElementWrapperContext.from(
            model = model,
            event = ElementWrapperContext.Event(
                actions = model?.clickEvents,
                payload = model?.actionPayload
            )
        )
    ) {
        DCBox(info,list)
    }
}
