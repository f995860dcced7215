/*
 * A web view whose touch handling lets its parent take over mostly vertical drags, while the page
 * keeps every other gesture.
 */
package com.torlanix.cms.views.livebuy

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A webView who blocks scrolling in the Y direction,
 * allowing its parent to scroll vertically.
 */
class YScrollingBlockWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    private val gestureDetector = GestureDetector(context, YScrollingGestureListener())

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 判斷是否消費掉這個事件
        if (!gestureDetector.onTouchEvent(event)) {
            // No vertical scroll was detected, so ancestors are stopped from intercepting and the
            // page keeps the gesture.
            requestDisallowInterceptTouchEvent(true)
        } else {
            // A vertical scroll was detected, so the parent may intercept this gesture and scroll.
            requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
