package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One tier description line: type is Upgrade or Renew, descriptionType tells an Html text from
 * a plain one, "{ParamValue}" in description stands for paramValue, and isAchieved tells
 * whether the member already meets the condition.
 */
data class Description(
    @SerializedName("Type")
    val type: String = "",
    @SerializedName("DescriptionType")
    val descriptionType: String? = null,
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("ParamValue")
    val paramValue: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsAchieved")
    val isAchieved: Boolean = false,
)
