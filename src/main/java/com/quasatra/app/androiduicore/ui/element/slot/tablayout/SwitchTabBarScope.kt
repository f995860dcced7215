/*
 * Lets a tab bar scroll back to the sticky header's anchor, offset by the summed sizes of all
 * stacked sticky headers.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.State
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState

public class SwitchTabBarScope(
    private val headerStackList: List<State<StickyHeaderState>>,
    private val stickyHeaderAnchorKey: String? = null,
    private val anchorListener: (suspend (anchorId: String, offset: Float) -> Unit)? = null
) {
    /**
     * A getter, so each call reads the headers' current sizes.
     */
    private val totalHeaderSize: Float get() = headerStackList.sumOf { it.value.size }.toFloat()

    public suspend fun goToTop() {
        if (stickyHeaderAnchorKey == null) return
        anchorListener?.invoke(stickyHeaderAnchorKey, totalHeaderSize)
    }
}
