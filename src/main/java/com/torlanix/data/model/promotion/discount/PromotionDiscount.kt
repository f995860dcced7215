package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.TargetMemberType

/**
 * GetPromotionDiscount answer: one page of the shop's discount promotions and how many there are
 * in all.
 */
data class PromotionDiscount(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: PromotionDiscountData,
)

data class PromotionDiscountData(
    @SerializedName("PromotionCount")
    val promotionCount: Int,
    @SerializedName("PromotionList")
    val promotionList: List<PromotionDiscountItem>,
)

/**
 * One discount promotion: its name and period, where it applies (promotion engine, store only),
 * its labels and sale pages, and which members it targets.
 */
data class PromotionDiscountItem(
    @SerializedName("PromotionId")
    val promotionId: Int,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("TopBlockText")
    val topBlockText: String?,
    @SerializedName("TopBlockLinkText")
    val topBlockLinkText: String?,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean,
    @SerializedName("IsStoreOnlyPromotion")
    val isStoreOnlyPromotion: Boolean,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate,
    @SerializedName("ExtraDateTimeText")
    val extraDateTimeText: String?,
    @SerializedName("SalePageList")
    val salePageList: List<SalePage>?,
    @SerializedName("PromotionTopLabel")
    val promotionTopLabel: String?,
    @SerializedName("PromotionLabelList")
    val promotionLabelList: List<String>?,
    @SerializedName("TargetMemberType")
    val targetMemberType: TargetMemberType?,
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String?,
) {
    data class SalePage(
        @SerializedName("SalePageImageUrl")
        val salePageImageUrl: String,
    )
}
