/*
 * Renders a dropdown as one column: a tappable value area on top, with the option content placed
 * directly below it. A local expanded flag decides whether the options are shown. The flag starts
 * true, so options are visible on first composition, and each tap on the value toggles it.
 * RenderDropdownElement unpacks a DCDropdownInfo and forwards its parts to DCDropdown. The preview
 * drives that path with a default model and empty content.
 */
package com.quasatra.app.androiduicore.ui.element.slot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.morpheus.model.valueobject.DropdownElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Dropdown 元素
 * @param model    数据
 * @param style    样式
 * @param valueContent      需要展示的 选项的值
 * @param optionContent     下拉选项的内容
 */
@Composable
fun DCDropdown(model: DropdownElementModel? = null,
                          style: Style? = null,
                          valueContent: @Composable () -> Unit,
                          optionContent: @Composable () -> Unit) {
    // 是否显示下拉列表
    var expanded by remember { mutableStateOf(true) }
    // 手机屏幕的高度，作为下拉区域的最大高度
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Height is bounded between 1dp and the screen height in dp, so on an 800dp-tall screen the
    // open list can grow to at most 800dp.
    Column(
        modifier = Modifier
            .heightIn(min = 1.dp, max = screenHeight)
            .wrapContentSize(align = Alignment.CenterStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // 展示值，点击切换下拉列表的显示
        Box(modifier = Modifier
            .wrapContentSize(align = Alignment.Center)
            .clickable { expanded = !expanded }) {
            // The whole Box is the click target, so a tap anywhere on the value area flips
            // expanded.
            valueContent()
        }

        // 下拉列表
        if (expanded) {
            // Options are emitted inline in the column, not in a popup, so opening them pushes any
            // following layout down.
            optionContent()
        }
    }
}


@Preview
@Composable
fun DCDropdownPreview() {
    // With empty lambdas, only the empty column renders, which shows that the wiring composes.
    RenderDropdownElement(DCDropdownInfo(DropdownElementModel(), valueContent = {}, optionContent = {}))
}

@Composable
internal fun RenderDropdownElement(info: DCDropdownInfo) {
    // Positional destructuring takes DCDropdownInfo's components in declaration order, so
    // reordering its properties changes what is passed here.
    val (model, style, valueContent, optionContent) = info
    DCDropdown(model, style, valueContent = valueContent, optionContent = optionContent)
}
