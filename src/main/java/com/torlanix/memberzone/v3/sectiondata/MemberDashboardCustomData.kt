/*
 * Immutable section payload that pairs a display link with the VIP display settings, typed as
 * IMemberZoneData.
 */
package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.memberzone.v2.data.IMemberZoneData

data class MemberDashboardCustomData(
    val vipMemberDisplayLink: VipMemberDisplayLink,
    val vipMemberDisplaySettings: VIPMemberDisplaySettingsData
) : IMemberZoneData
