/*
 * Describes the state of a member card display; a default instance has empty name and avatar, a
 * default MemberCard, and null settings, tier and amounts.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.memberzone.ComplexMemberInfoRoot
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import java.math.BigDecimal

data class CmsMemberCard(
    val isLoading: Boolean = true,
    val settings: VIPMemberDisplaySettingsData? = null,
    val renewalOrUpgradePrice: BigDecimal? = null,
    val avatarUrl: String = "",
    val crmMemberTier: ComplexMemberInfoRoot.ComplexMemberInfoData.CrmMemberTierData? = null,
    val fullName: String = "",
    val memberDefaultCard: MemberCard = MemberCard(),
    val point: BigDecimal? = null,
    val pointToDollars: BigDecimal? = null,
    val walletAmount: BigDecimal? = null,
)
