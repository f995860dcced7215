/*
 * Hosts the coupon history Fragment inside Compose and puts off creating it until the page is
 * first visible. After that, the AndroidView adds the fragment under the tag "History". A
 * DisposableEffect removes the tagged fragment when the page leaves composition or the
 * FragmentManager changes.
 */
package com.torlanix.module.coupon.uiv2.main.compose.page

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment

@Composable
internal fun HistoryPage(
    visible: Boolean,
    fragmentManager: FragmentManager?,
    onGoToCouponTab: OnGoToCouponTab = OnGoToCouponTab { },
) {
    // Stays true once set, even if visible later turns false, so hiding the tab keeps the fragment
    // instead of tearing it down.
    var isVisibleOnce by remember { mutableStateOf(false) }

    LaunchedEffect(key1 = visible) {
        if (isVisibleOnce.not() && visible) {
            isVisibleOnce = true
        }
    }

    if (isVisibleOnce) {
        DisposableEffect(fragmentManager) {
            onDispose {
                // The fragment is found by tag rather than by a held reference, so a fragment
                // added by any factory run is removed.
                fragmentManager?.findFragmentByTag("History")?.let { old ->
                    fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss()
                }
            }
        }
        // With a null FragmentManager, the factory returns an empty View, so nothing is shown and
        // no transaction runs.
        AndroidView(
            factory = { ctx ->
                val view: View? = fragmentManager?.let {
                    val fragment = CouponHistoryFragment().apply {
                        this.setOnGoToCouponTab(onGoToCouponTab)
                        this.setFromCompose(true)
                    }
                    val container = FrameLayout(ctx)
                    // The container needs a unique id before add(), which attaches the fragment by
                    // container id.
                    container.id = View.generateViewId()
                    val transaction = it.beginTransaction()
                    // A fragment restored or left from an earlier composition is replaced, not
                    // kept alongside the new one.
                    it.findFragmentByTag("History")?.let { old -> transaction.remove(old) }
                    transaction.add(
                        container.id,
                        fragment,
                        "History",
                    ).commitAllowingStateLoss()
                    container
                }
                view ?: View(ctx)
            },
            modifier = Modifier
                .fillMaxSize(),
        )
    }
}
