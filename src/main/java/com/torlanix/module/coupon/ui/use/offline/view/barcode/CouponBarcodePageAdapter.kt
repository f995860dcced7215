/*
 * Keeps one prebuilt page view per barcode page and shows exactly one of them at a time inside a
 * host FrameLayout. setPages rebuilds every page view up front, and showPage swaps which one sits
 * in the frame. The frame can be supplied before or after the pages. Supplying it does not draw
 * anything until the next setPages or showPage call.
 */
package com.torlanix.module.coupon.ui.use.offline.view.barcode

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodePageWrapper

class CouponBarcodePageAdapter(
    private val context: Context
) {
    private var container: FrameLayout? = null
    private var pages: List<BarcodePageWrapper> = listOf()
    private val pageViews: MutableList<View> = mutableListOf()

    val currentPages: List<BarcodePageWrapper>
        get() = pages

    /**
     * Builds all views eagerly, so switching pages later only detaches one view and attaches
     * another without rebinding.
     */
    fun setPages(newPages: List<BarcodePageWrapper>) {
        this.pages = newPages
        pageViews.clear()
        pageViews.addAll(
            newPages.map {
                // Only coupon pages that pass isPureCodeType get the text-only view; member pages
                // and every other coupon page get the barcode view.
                if (it is BarcodePageWrapper.CouponCodePage && BarcodePageWrapper.isPureCodeType(it)) {
                    CouponPureCodePageView(context).apply { bindWrapper(it) }
                } else {
                    CouponBarcodePageView(context).apply { bindWrapper(it) }
                }
            }
        )

        // Setting new pages resets the display to the first page; with an empty list the frame is
        // cleared and left empty.
        container?.let { attachView(it, pageViews.firstOrNull()) }
    }

    fun setContainer(container: FrameLayout) {
        this.container = container
    }

    /**
     * Does nothing to the frame while no container has been set, even for a valid position.
     */
    fun showPage(position: Int) {
        try {
            pageViews[position].also {
                container?.let { attachView(it, pageViews[position]) }
            }
        } catch (_: IndexOutOfBoundsException) {
            // Positions outside the page list are ignored
        }
    }

    /**
     * Clears the frame first so that at most one page view is attached; a null view leaves the
     * frame empty.
     */
    fun attachView(frame: FrameLayout, view: View?) {
        frame.removeAllViews()
        view?.let { frame.addView(it) }
    }
}
