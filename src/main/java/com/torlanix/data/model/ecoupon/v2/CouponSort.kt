/*
 * The two sort keys that a member coupon request can send in its sort field.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

enum class CouponSort(val value: String) {
    @SerializedName("UsingCloseToFar")
    UsingCloseToFar("UsingCloseToFar"),

    @SerializedName("UsingFarToClose")
    UsingFarToClose("UsingFarToClose"),
}
