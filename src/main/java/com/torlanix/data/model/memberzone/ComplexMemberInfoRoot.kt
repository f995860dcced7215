/*
 * Maps the member-center response JSON through Gson's SerializedName keys: an envelope with
 * message, return code and a nullable payload that groups avatar, tier settings, CRM tier data and
 * membership cards. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 會員中心複合 data
 */
data class ComplexMemberInfoRoot(
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("ReturnCode")
    val returnCode: String = "",
    @SerializedName("Data")
    val data: ComplexMemberInfoData? = null
) {
    /**
     * Each part of the payload is nullable or defaulted independently, so callers must handle any
     * single part being absent.
     */
    data class ComplexMemberInfoData(
        @SerializedName("AvatarUrl")
        val avatarUrl: String = "",
        @SerializedName("MemberTierSettings")
        val memberTierSettings: List<MemberTierSettings>? = null,
        @SerializedName("CrmMemberTierData")
        val crmMemberTierData: CrmMemberTierData? = null,
        @SerializedName("MembershipCards")
        val membershipCards: List<MembershipCardInfo>? = null
    ) {
        /**
         * A missing Level stays at -1, and the condition lists start empty rather than null when
         * their keys are absent.
         */
        data class MemberTierSettings(
            @SerializedName("Level")
            val level: Int = -1,
            @SerializedName("UpgradeConditionList")
            val upgradeConditionList: ArrayList<MemberUpgradeCondition> = ArrayList(),
            @SerializedName("RenewConditionList")
            val renewConditionList: ArrayList<MemberRenewCondition> = ArrayList(),
            @SerializedName("IsSpecificItemLevel")
            val isSpecificItemLevel: Boolean?= null,
            @SerializedName("IsHiddenLevel")
            val isHiddenLevel: Boolean?= null
        )
        /**
         * Amounts use BigDecimal so decimal values stay exact, and each one is null when its key
         * is absent.
         */
        data class CrmMemberTierData(
            @SerializedName("MemberCardName")
            val memberCardName: String = "",
            @SerializedName("CrmMemberTierLevel")
            val crmMemberTierLevel: Int? = null,
            @SerializedName("MemberCardImagePath")
            val memberCardImagePath: String = "",
            @SerializedName("TradesSum")
            val tradesSum: BigDecimal? = null,
            @SerializedName("AchieveAmount")
            val achieveAmount: BigDecimal? = null,
            @SerializedName("GapAmount")
            val gapAmount: BigDecimal? = null
        )
        /**
         * Points, their dollar value and the wallet amount are BigDecimal and null when absent.
         */
        data class MembershipCardInfo(
            @SerializedName("MembershipCardCode")
            val membershipCardCode: String = "",
            @SerializedName("IsDefault")
            val isDefault: Boolean? = null,
            @SerializedName("ImageUrl")
            val imageUrl: String = "",
            @SerializedName("Points")
            val points: BigDecimal? = null,
            @SerializedName("PointsToDollars")
            val pointsToDollars: BigDecimal? = null,
            @SerializedName("WalletAmount")
            val walletAmount: BigDecimal? = null
        )
    }
}
