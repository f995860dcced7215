package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The tier progress as of today: the amount reached, the gap to the next tier and the upgrade or
 * renew descriptions; amounts stay null when absent.
 */
data class DailySummary(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("AchieveAmount")
    val achieveAmount: BigDecimal? = null,
    @SerializedName("GapAmount")
    val gapAmount: BigDecimal? = null,
    @SerializedName("DescriptionList")
    val descriptionList: List<Description>? = null,
)
