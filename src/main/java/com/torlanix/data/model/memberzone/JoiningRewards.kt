/*
 * Gson model holding the list of e-coupons read from the "ECoupon" key.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class JoiningRewards(

        @SerializedName("ECoupon")
        val eCouponList: List<ECoupon>?
)
