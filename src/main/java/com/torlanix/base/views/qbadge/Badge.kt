package com.torlanix.base.views.qbadge

import android.view.View

/**
 * A small count or text mark drawn over the corner of a target view.
 * A number of 0 hides the badge, a negative number shows a plain dot, and null text hides it.
 */
interface Badge {
    fun setBadgeNumber(badgeNumber: Int): Badge

    fun setBadgeText(badgeText: String?): Badge

    /** [isDpValue]: the size is in dp rather than px. */
    fun setBadgeTextSize(size: Float, isDpValue: Boolean): Badge

    /** [isDpValue]: the padding is in dp rather than px. */
    fun setBadgePadding(padding: Float, isDpValue: Boolean): Badge

    fun setShowShadow(showShadow: Boolean): Badge

    fun bindTarget(targetView: View): Badge

    val targetView: View
}
