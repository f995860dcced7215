/*
 * Maps a legacy verification type string onto CouponVerificationType, with App as the fallback.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import com.torlanix.data.model.ecoupon.v2.CouponVerificationType

enum class LegacyCouponVerificationType(val typeDef: String) {
    App(typeDef = "AppAndWeb"),
    POSScan(typeDef = "FrontlineOrPos");

    fun toCouponVerificationType() = when(this) {
        App -> CouponVerificationType.App
        POSScan -> CouponVerificationType.POSScan
    }

    companion object {
        /**
         * Matches typeDef ignoring case, so "frontlineorpos" gives POSScan; null or any unmatched
         * text gives App.
         */
        fun from(typeDef: String?): LegacyCouponVerificationType =
            values().firstOrNull { it.typeDef.equals(typeDef, ignoreCase = true) }
                ?: App
    }
}
