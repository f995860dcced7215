package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.memberzone.v2.data.IMemberZoneData

/**
 * The hint asking the member to bind LINE; the wording depends on the joining reward, a tap on
 * the link runs onBindClick.
 */
data class MemberLineBindingHint(
    val onBindClick: () -> Unit,
    val rewardInfo: LineJoiningRewardInfoData?,
) : IMemberZoneData
