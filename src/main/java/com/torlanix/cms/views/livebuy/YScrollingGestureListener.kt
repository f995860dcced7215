/*
 * Treats a scroll step as vertical when it moves more than 10 px in Y and less than 10 px in X;
 * for example, distanceY 15 with distanceX 3 gives true.
 */
package com.torlanix.cms.views.livebuy

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class YScrollingGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // 判斷Y軸的滾動距離，阻擋垂直滾動
        if (abs(distanceY) > 10 && abs(distanceX) < 10) {
            return true
        }
        return false
    }
}
