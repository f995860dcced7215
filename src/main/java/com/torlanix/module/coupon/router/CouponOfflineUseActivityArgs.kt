package com.torlanix.module.coupon.router

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

/**
 * The offline-use screen's arguments: the coupon it shows and, when given, the tab it opens on and
 * the coupon's ticket as the opening page already shows it (so the screen need not load it).
 */
data class CouponOfflineUseActivityArgs @JvmOverloads constructor(
    val couponOfflineUseActivityInfo: CouponOfflineUseActivityInfo,
    val tabType: CouponVerificationType? = null,
    val displayData: CouponOfflineUseDisplayData? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable(KEY_INFO, couponOfflineUseActivityInfo)
        tabType?.let { putString(KEY_TAB, it.name) }
        displayData?.let { putParcelable(KEY_DISPLAY_DATA, it) }
    }

    companion object {
        private const val KEY_INFO = "couponOfflineUseActivityInfo"
        private const val KEY_TAB = "tabType"
        private const val KEY_DISPLAY_DATA = "displayData"

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityArgs = CouponOfflineUseActivityArgs(
            requireNotNull(bundle.getParcelable(KEY_INFO)) { "couponOfflineUseActivityInfo is required" },
            bundle.getString(KEY_TAB)?.let { CouponVerificationType.valueOf(it) },
            bundle.getParcelable(KEY_DISPLAY_DATA),
        )
    }
}
