/*
 * Turns the scroll position of a host view into FloatingToolbox state changes. attach picks a
 * listener by the view's type, and each listener reports a vertical offset to
 * updateToolboxVisibility. That method compares the offset with the threshold and calls one of two
 * toolbox callbacks. Each attach method first reports the current offset, so the toolbox is set
 * correctly before any scrolling. The callbacks fire on every scroll event, even when the offset
 * stays on the same side of the threshold.
 */
package com.torlanix.floatingtoolbox.util

import android.view.View
import android.webkit.WebView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.product.ProducPageViewDragLayout

class ScrollDetector(
    val toolbox: FloatingToolbox
) {
    fun attach(view: View) {
        // A view of any other type gets no listener, and the toolbox is not updated.
        when (view) {
            is RecyclerView -> this.attachToRecyclerView(view)
            is NestedScrollView -> this.attachToNestedScrollView(view)
            is ScrollView -> this.attachToScrollView(view)
            is WebView -> this.attachToWebView(view)
            is ViewPager2 -> this.attachToViewPager(view)
            is ProducPageViewDragLayout -> this.attachToDragLayout(view)
        }
    }

    fun attachToScrollView(view: ScrollView) {
        updateToolboxVisibility(view.scrollY)
        // The tree observer fires on scrolls anywhere in the view tree, so each callback rereads
        // this view's own scrollY.
        view.viewTreeObserver.addOnScrollChangedListener {
            updateToolboxVisibility(view.scrollY)
        }
    }

    fun attachToNestedScrollView(view: NestedScrollView) {
        updateToolboxVisibility(view.scrollY)
        view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateToolboxVisibility(scrollY)
        })
    }

    fun attachToWebView(view: WebView) {
        updateToolboxVisibility(view.scrollY)
        view.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            updateToolboxVisibility(scrollY)
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // A RecyclerView has no absolute scrollY, so the offset is read once and each dy is added
        // to it. For example, 0 + 300 + 250 = 550 and passes the threshold.
        var scrollY = recyclerView.computeVerticalScrollOffset()
        updateToolboxVisibility(scrollY)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollY += dy
                    updateToolboxVisibility(scrollY)
                }
            }
        )
    }

    fun attachToDragLayout(layout: ProducPageViewDragLayout) {
        updateToolboxVisibility(layout.currentScrollY)
        layout.setOnScrollChangeListener(object : ProducPageViewDragLayout.OnScrollChangeListener {
            override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                updateToolboxVisibility(scrollY)
            }
        })
    }

    fun attachToViewPager(viewPager: ViewPager2) {
        // A listener is attached only when the pager's first child is a RecyclerView; otherwise
        // nothing happens.
        viewPager.getChildAt(0)?.let {
            if (it is RecyclerView) {
                attachToRecyclerView(it)
            }
        }
    }

    fun updateToolboxVisibility(scrollY: Int) {
        // An offset of 499 counts as below the threshold, and 500 or more counts as past it.
        if (scrollY < SCROLL_THRESHOLD) {
            toolbox.onScrollBelowThreshold()
        } else {
            toolbox.onScrolledPastThreshold()
        }
    }

    companion object {
        // Vertical scroll offset from which the toolbox switches state
        private const val SCROLL_THRESHOLD = 500
    }
}
