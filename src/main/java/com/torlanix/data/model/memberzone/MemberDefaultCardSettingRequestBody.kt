/*
 * Carries a shop id and one membership card code under the JSON keys ShopId and
 * MembershipCardCode.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MemberDefaultCardSettingRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("MembershipCardCode")
    val membershipCardCode: String,
)
