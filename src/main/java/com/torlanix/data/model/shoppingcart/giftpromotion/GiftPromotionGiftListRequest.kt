/*
 * Body of the gift list call: the shop, the promotion engine, and the promotion tags and
 * collection ids, both nullable.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftPromotionGiftListRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("promotionEngineId") val promotionEngineId: Int,
    @SerializedName("promotionTagList") val promotionTagList: List<String>?,
    @SerializedName("collectionIdList") val collectionIdList: List<String>?,
)
