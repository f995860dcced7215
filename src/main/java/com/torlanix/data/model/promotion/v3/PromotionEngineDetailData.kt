package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.Parcelize

/**
 * One promotion-engine promotion as GetPromotionEngineDetail gives it: its name, type, period,
 * banner texts, picture and rules (a free gift's also as its gift steps).
 */
@Parcelize
data class PromotionEngineDetailData(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("PromotionEngineType")
    val promotionEngineType: String? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("ExtraDateTimeText")
    val extraDateTimeText: String? = null,
    @SerializedName("TopBlockText")
    val topBlockText: String? = null,
    @SerializedName("PromotionTopLabel")
    val promotionTopLabel: String? = null,
    @SerializedName("PromotionImageUrl")
    val promotionImageUrl: String? = null,
    @SerializedName("IsRegular")
    val isRegular: Boolean = false,
    @SerializedName("RuleList")
    val ruleList: List<String>? = null,
    // the groups of a group discount (its tabs), the must-buy collection of a free gift and the
    // categories of its products, as the promotion page reads them
    @SerializedName("GroupList")
    val groupList: List<PromotionEngineGroup>? = null,
    @SerializedName("MustCollectionId")
    val mustCollectionId: String? = null,
    @SerializedName("CategoryList")
    val categoryList: List<Category>? = null,
    // a free-gift promotion's steps: what to reach and the gifts it gives (the detail's gift rows and the gift catalog's tabs)
    @SerializedName("GiftRules")
    val giftRules: List<PromotionEngineDetailGiftRule>? = null,
) : Parcelable
