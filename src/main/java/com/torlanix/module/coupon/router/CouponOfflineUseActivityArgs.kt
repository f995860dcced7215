package com.torlanix.module.coupon.router

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

/**
 * The offline-use screen's arguments: the coupon it shows, what its ticket shows when the caller
 * has it already (the coupon's detail passes it, the history does not) and, when given, the tab
 * it opens on.
 */
data class CouponOfflineUseActivityArgs @JvmOverloads constructor(
    val couponOfflineUseActivityInfo: CouponOfflineUseActivityInfo,
    val displayData: CouponOfflineUseDisplayData? = null,
    val tabType: CouponVerificationType? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable(KEY_INFO, couponOfflineUseActivityInfo)
        displayData?.let { putParcelable(KEY_DISPLAY, it) }
        tabType?.let { putString(KEY_TAB, it.name) }
    }

    companion object {
        private const val KEY_INFO = "couponOfflineUseActivityInfo"
        private const val KEY_TAB = "tabType"
        private const val KEY_DISPLAY = "displayData"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityArgs = CouponOfflineUseActivityArgs(
            requireNotNull(bundle.getParcelable(KEY_INFO)) { "couponOfflineUseActivityInfo is required" },
            bundle.getParcelable(KEY_DISPLAY),
            bundle.getString(KEY_TAB)?.let { CouponVerificationType.valueOf(it) },
        )
    }
}
