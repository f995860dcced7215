/*
 * Lists the axes a sticky scope can follow; only vertical exists.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

/**
 * 粘性头部随之滚动的方向
 */
enum class StickyScopeDirection {
    Vertical,
}
