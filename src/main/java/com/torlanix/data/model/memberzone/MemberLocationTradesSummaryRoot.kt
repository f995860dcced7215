package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * GetMemberLocationTradesSummary answer: the member's in-store spending total and the shop's
 * custom consumption lines, merged into the VIP member data.
 */
class MemberLocationTradesSummaryRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val datum: Datum? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    class Datum(
        @SerializedName("LocationTradesSum")
        val locationTradesSum: BigDecimal? = null,
        @SerializedName("VipMemberCustomRuleList")
        val vipMemberCustomRuleList: List<VipMemberCustomRule>? = null,
    )
}
