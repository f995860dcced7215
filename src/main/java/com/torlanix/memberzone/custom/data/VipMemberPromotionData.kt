package com.torlanix.memberzone.custom.data

import com.torlanix.memberzone.v3.sectiondata.CommonItemData
import com.torlanix.memberzone.v3.sectiondata.PromotionData

/**
 * The promotion block of the custom member zone: the invite code and LINE binding rows and the
 * member-exclusive promotion; isShowLineBindSection says whether the LINE row is shown.
 */
data class VipMemberPromotionData(
    val inviteCodePromotionData: CommonItemData,
    val lineBindingPromotionData: CommonItemData,
    val memberExclusivePromotionData: PromotionData,
    val isShowLineBindSection: Boolean?,
)
