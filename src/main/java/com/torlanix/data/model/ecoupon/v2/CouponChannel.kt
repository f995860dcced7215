/*
 * The coupon channel filter value; All is its only constant.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

enum class CouponChannel(val value: String) {
    @SerializedName("All")
    All("All"),
}
