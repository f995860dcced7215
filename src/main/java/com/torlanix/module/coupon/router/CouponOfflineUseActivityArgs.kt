package com.torlanix.module.coupon.router

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo

/**
 * The offline-use screen's arguments: the coupon it shows and, when given, the tab it opens on.
 */
data class CouponOfflineUseActivityArgs(
    val couponOfflineUseActivityInfo: CouponOfflineUseActivityInfo,
    val tabType: CouponVerificationType? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable(KEY_INFO, couponOfflineUseActivityInfo)
        tabType?.let { putString(KEY_TAB, it.name) }
    }

    companion object {
        private const val KEY_INFO = "couponOfflineUseActivityInfo"
        private const val KEY_TAB = "tabType"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityArgs = CouponOfflineUseActivityArgs(
            requireNotNull(bundle.getParcelable(KEY_INFO)) { "couponOfflineUseActivityInfo is required" },
            bundle.getString(KEY_TAB)?.let { CouponVerificationType.valueOf(it) },
        )
    }
}
