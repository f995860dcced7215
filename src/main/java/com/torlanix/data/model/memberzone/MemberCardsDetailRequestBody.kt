/*
 * Carries a shop id and a list of membership card codes, sent together under ShopId and
 * MembershipCardCodes.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class MemberCardsDetailRequestBody(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("MembershipCardCodes")
    val membershipCardCodes: List<String>,
)
