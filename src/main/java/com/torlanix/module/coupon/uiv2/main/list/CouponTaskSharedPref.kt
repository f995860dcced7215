/*
 * Keeps a pending coupon id and a pending coupon code in a private SharedPreferences file, exposed
 * as read-write properties through SharedPreferenceDelegate. The clear methods write back the
 * defaults the delegates were built with, 0L and the empty string.
 */
package com.torlanix.module.coupon.uiv2.main.list

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class CouponTaskSharedPref(
    private val context: Context,
) {

    private val prefsLazy = lazy { createPrefs() }
    private val prefs by prefsLazy

    /**
     * Building this delegate reads prefs, so the preferences file is opened as soon as the object
     * is constructed.
     */
    private val pendingCouponIdPref = SharedPreferenceDelegate(
        prefs,
        "com.torlanix.module.coupon.uiv2.CouponTask.PendingCouponId",
        0L
    )

    var pendingCollectCouponId by pendingCouponIdPref

    private val pendingCouponCodePref = SharedPreferenceDelegate(
        prefs,
        "com.torlanix.module.coupon.uiv2.CouponTask.PendingCouponCode",
        ""
    )

    var pendingCollectCouponCode by pendingCouponCodePref

    private fun createPrefs(): SharedPreferences =
        context.getSharedPreferences(
            "com.torlanix.module.coupon.uiv2.CouponTask",
            Context.MODE_PRIVATE
        )

    fun clearPendingCouponId() {
        pendingCollectCouponId = 0L
    }

    fun clearPendingCouponCode() {
        pendingCollectCouponCode = ""
    }
}
