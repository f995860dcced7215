/*
 * Enum of where a coupon is verified, serialized by Gson as its typeDef string; from() parses that
 * string case-insensitively.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

enum class CouponVerificationType(val typeDef: String) {
    @SerializedName("AppAndWeb")
    App("AppAndWeb"),

    /**
     * 線下使用 && 需 POS 掃碼
     */
    @SerializedName("FrontlineOrPos")
    POSScan("FrontlineOrPos");

    companion object {
        /**
         * A null or unrecognized typeDef falls back to App.
         */
        fun from(typeDef: String?): CouponVerificationType {
            return values().firstOrNull { verificationType ->
                verificationType.typeDef.equals(typeDef, true)
            } ?: App
        }
    }
}
