package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One condition of a member tier, e.g. Type "TradesSum" with the amount to reach as Value.
 */
data class MemberUpgradeCondition(
    @SerializedName("Type")
    val Type: String?,
    @SerializedName("Value")
    val Value: BigDecimal?,
)
