package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The member's tier as the cart names it (its card's name in the shop). */
data class CartCrmMemberTier(
    @SerializedName("CrmShopMemberCardName") val crmShopMemberCardName: String? = null,
)
