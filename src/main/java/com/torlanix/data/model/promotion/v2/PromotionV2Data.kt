package com.torlanix.data.model.promotion.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.Parcelize

/**
 * A promotion of the older kind (its page, v2 PromoteDetailFragment, and its information page,
 * PromoteInfoActivity): its name, condition and discount type, period, rules, the member tier it is
 * for and whether some products are left out of it.
 */
@Parcelize
data class PromotionV2Data(
    @SerializedName("PromotionId")
    val promotionId: Int = 0,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("TypeDef")
    val typeDef: String? = null,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: String? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("RuleList")
    val ruleList: List<String>? = null,
    @SerializedName("PromotionTargetMemberTierList")
    val promotionTargetMemberTierList: List<PromotionTargetMemberTierList>? = null,
    @SerializedName("HasExcludedSalePage")
    val isHasExcludedSalePage: Boolean = false,
) : Parcelable
