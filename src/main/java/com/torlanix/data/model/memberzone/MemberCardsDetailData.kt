/*
 * Gson model for a list of per-card balances, where the list defaults to null when the constructor
 * is called without it.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MemberCardsDetailData(
        @SerializedName("Data")
        val data: List<CardDetail>? = null
) {
    /**
     * Amounts are BigDecimal so point and money values keep their exact decimal digits, and each
     * one is null when its key is absent.
     */
    data class CardDetail(
            @SerializedName("MembershipCardCode")
            val code: String?,
            @SerializedName("Points")
            val point: BigDecimal?,
            @SerializedName("PointsToDollars")
            val pointsToDollars: BigDecimal?,
            @SerializedName("WalletAmount")
            val walletAmount: BigDecimal?
    )
}
