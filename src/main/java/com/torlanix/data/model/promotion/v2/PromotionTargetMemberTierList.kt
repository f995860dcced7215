package com.torlanix.data.model.promotion.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A member tier (CRM member card) that a promotion is for. */
@Parcelize
data class PromotionTargetMemberTierList(
    @SerializedName("CrmShopMemberCardName")
    val crmShopMemberCardName: String? = null,
) : Parcelable
