package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** One shop-defined line of the member's consumption info: a title and its value. */
data class VipMemberCustomRule(
    @SerializedName("RuleTitle")
    val ruleTitle: String? = null,
    @SerializedName("RuleValue")
    val ruleValue: String? = null,
)
