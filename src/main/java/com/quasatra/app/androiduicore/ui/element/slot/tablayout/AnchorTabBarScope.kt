/*
 * Exposes anchor navigation for a tab bar, passing the combined height of the stacked sticky
 * headers to both the current-anchor lookup and the scroll listener.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.component.getRememberCurrentAnchorKey
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky.StickyHeaderState

class AnchorTabBarScope(
    private val anchorKeyList: List<String>,
    private val anchorListener: suspend (key: String, headerHeight: Float)->Unit,
    private val headerStackList: List<State<StickyHeaderState>>,
    ) {

    /**
     * Re-summed on every read, so it follows changes to header state; sizes 40 and 56 give 96f.
     */
    private val totalHeaderSize: Float
        get() = headerStackList.sumOf { it.value.size }.toFloat()

    val currentAnchorKeyState: State<String?>
        @Composable
        @JvmName("getCurrentAnchorKeyState")
        get() = getRememberCurrentAnchorKey(anchorKeyList, totalHeaderSize)

    /**
     * Suspends until the listener returns.
     */
    suspend fun goToAnchor(key: String){
        anchorListener(key, totalHeaderSize)
    }
}
