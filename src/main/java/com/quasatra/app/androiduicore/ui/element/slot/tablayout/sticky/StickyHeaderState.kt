package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

/**
 * 粘性头部的状态：size 为其在滚动方向上的大小（像素），测量前为 0
 */
data class StickyHeaderState(
    val size: Int = 0
)
