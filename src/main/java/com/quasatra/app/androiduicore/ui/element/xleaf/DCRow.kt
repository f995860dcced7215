/*
 * Renders a row element with Jetpack Compose, lining up its child composables horizontally.
 * RenderRowElement skips the element when its model marks it hidden. Otherwise it wraps DCRow in
 * an ElementWrapper that carries the model's click actions and payload. DCRow passes down a copy
 * of the parent layout context, tagged "Row" and carrying the style's justify and items values. It
 * gets its arrangement and alignment from getRowLayoutMeta and puts a gap only after children that
 * have reported themselves visible.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.ChildVisibleCheckerProvider
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
private fun DCRow(info: DCRowInfo, children: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    val dcStyleInfo = info.style
    // The gap comes from model.gap.horizontal and falls back to 0 when the model or gap is null,
    // so a gap of 8 gives 8.dp spacers.
    val gap = model?.gap?.horizontal ?: 0
    val gapDp = gap.dp
    val parentLayoutContext = LocalDCStyleLayoutContext.current
    // Children read this copied context, so they see "Row" as their parent type and this row's
    // justify and items.
    DCStyleContextProvider(parentLayoutContext.copy(
        fromElementType = "Row",
        justify = dcStyleInfo?.justify,
        items = dcStyleInfo?.items,
    )) {
        DCStyleContainer("Row", dcStyleInfo) {
            val layoutContext = LocalDCStyleLayoutContext.current
            // The layout is computed again only when the layout context changes. If the context
            // read here is still the copy set above, fromElementType is "Row" and the non-Column
            // branch is used.
            val rowLayout = remember(layoutContext) {
                getRowLayoutMeta(
                    layoutContext.fromElementType,
                    layoutContext.justify,
                    layoutContext.items
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .scrollEnabled(false),
                horizontalArrangement = rowLayout.mainAxis,
                verticalAlignment = rowLayout.crossAxis
            ) {
                // A null children list renders an empty row.
                children?.forEachIndexed { index, it ->
                    val visible = remember { mutableStateOf(false) }
                    ChildVisibleCheckerProvider(onChildVisible = {
                        visible.value = it
                    }) {
                        // A box takes the maximum intrinsic width only when there are two or more
                        // children. A single child just wraps its content.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .then(
                                    if (children.size > 1)
                                        Modifier.width(IntrinsicSize.Max)
                                    else
                                        Modifier
                                )
                        ) { it() }
                    }

                    // With three visible children and a gap of 8, spacers follow the first and
                    // second children, adding 16dp in total. No spacer follows the last child.
                    if (visible.value && index != children.size - 1) {
                        Spacer(Modifier.width(gapDp))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun DCRowPreview() {

}

@Composable
fun RenderRowElement(info: DCRowInfo, children: List<@Composable () -> Unit>? = emptyList()) {
    // Only an explicit false hides the row. A null model or a null visible value still renders it.
    if (info.model?.visible == false) return
    ElementWrapper(
        context = ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(
                actions = info.model?.clickEvents,
                payload = info.model?.actionPayload,
            ),
        )
    ) {
        DCRow(
            info,
            children
        )
    }
}

// 1. 提炼的布局计算方法，基于父节点的类型和配置
private fun getRowLayoutMeta(elementType: String?, dcJustify: String?, dcItems: String?): DCRowLayout {
    // Example: a "Column" type with justify "center" and items "between" gives CenterVertically on
    // the cross axis and SpaceBetween on the main axis.
    return if (elementType == "Column") {
        // 如果父节点是 Column，则主轴对齐方式和交叉轴对齐方式需要互换
        // 注意：这里使用 dcJustify 影响交叉轴（Alignment），dcItems 影响主轴（Arrangement）
        val crossAxisAlignment = when (dcJustify) {
            "center" -> Alignment.CenterVertically
            "end" -> Alignment.Bottom
            else -> Alignment.Top // 默认
        }
        val mainAxisAlignment = when (dcItems) {
            "around" -> Arrangement.SpaceAround
            "center" -> Arrangement.Center
            "evenly" -> Arrangement.SpaceEvenly
            "between" -> Arrangement.SpaceBetween
            "end" -> Arrangement.End
            else -> Arrangement.Start // 默认
        }
        DCRowLayout(
            mainAxis = mainAxisAlignment,
            crossAxis = crossAxisAlignment
        )
    } else {
        // 如果父节点不是 Column（例如是 Row 或其他容器），则主轴是水平轴
        // dcJustify 影响水平排列，dcItems 影响垂直对齐
        val mainAxisAlignment = when (dcJustify) {
            "around" -> Arrangement.SpaceAround
            "center" -> Arrangement.Center
            "evenly" -> Arrangement.SpaceEvenly
            "between" -> Arrangement.SpaceBetween
            "end" -> Arrangement.End
            else -> Arrangement.Start // 默认
        }
        // Any value other than "center" or "end", including null, falls back to Top. On the main
        // axis, unknown values fall back to Start.
        val crossAxisAlignment = when (dcItems) {
            "center" -> Alignment.CenterVertically
            "end" -> Alignment.Bottom
            else -> Alignment.Top
        }
        DCRowLayout(
            mainAxis = mainAxisAlignment,
            crossAxis = crossAxisAlignment
        )
    }
}
