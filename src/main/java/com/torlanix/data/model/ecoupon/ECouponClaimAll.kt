/*
 * Parcelable Gson model pairing a claim-all flag with a coupon count read from the JSON key
 * NonTakeECouponCount.
 */
package com.torlanix.data.model.ecoupon

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ECouponClaimAll(
    @SerializedName("IsAllowClaimAll")
    val isAllowClaimAll: Boolean? = false,
    @SerializedName("NonTakeECouponCount")
    val unClaimedCouponCount: Int? = 0,
) : Parcelable
