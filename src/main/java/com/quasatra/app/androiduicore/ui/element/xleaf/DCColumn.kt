/*
 * Renders column, grid and button elements. Each returns early when its model is explicitly
 * invisible, wraps itself in the element wrapper with the model's click events and action payload,
 * and draws its children inside the style container named after its type. Columns also pass their
 * justify and items style down to their descendants.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.area.getGridFormatMeta

/** A column element: its children top to bottom, its vertical gap between them. */
@Composable
fun RenderColumnElement(info: DCColumnInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    if (model?.visible == false) return
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        val layout = getGridFormatMeta(dcJustify = info.style?.justify, dcItems = info.style?.items)
        // Copies the current layout context so descendants see a Column parent with this justify
        // and items, keeping every other field.
        DCStyleContextProvider(
            LocalDCStyleLayoutContext.current.copy(
                fromElementType = "Column",
                justify = info.style?.justify,
                items = info.style?.items,
            )
        ) {
            DCStyleContainer("Column", info.style) {
                // A positive vertical gap wins over justify: gap 8 gives 8 dp spacing and ignores
                // justify; a null or zero gap falls back to the justify arrangement.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = model?.gap?.vertical?.takeIf { it > 0 }?.let { Arrangement.spacedBy(it.dp) } ?: layout.mainAxis,
                    horizontalAlignment = layout.crossAxis,
                ) {
                    // A null list draws an empty column.
                    list?.forEach { it() }
                }
            }
        }
    }
}

/** A grid element: its children in rows of its column count, with its gaps. */
@Composable
fun RenderGridElement(info: DCGridInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    if (model?.visible == false) return
    // A missing, zero or negative column count becomes one column.
    val columns = (model?.column ?: 1).coerceAtLeast(1)
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        DCStyleContainer("Grid", info.style) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy((model?.gap?.vertical ?: 0).dp),
            ) {
                // Children fill rows left to right: 5 children in 2 columns give rows of 2, 2 and
                // 1.
                list.orEmpty().chunked(columns).forEach { cells ->
                    Row(horizontalArrangement = Arrangement.spacedBy((model?.gap?.horizontal ?: 0).dp)) {
                        cells.forEach { cell ->
                            androidx.compose.foundation.layout.Box(Modifier.weight(1f)) { cell() }
                        }
                        // Pads a short last row with weighted spacers so its cells keep the same
                        // width as those of full rows.
                        repeat(columns - cells.size) {
                            androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/** A button element: its children, or its label where it has none. */
@Composable
fun RenderButtonElement(info: DCButtonInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    if (model?.visible == false) return
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        DCStyleContainer("Button", info.style) {
            // A null or empty child list shows the model's text, or an empty string when there is
            // no model.
            if (list.isNullOrEmpty()) {
                Text(text = model?.text.orEmpty())
            } else {
                list.forEach { it() }
            }
        }
    }
}
