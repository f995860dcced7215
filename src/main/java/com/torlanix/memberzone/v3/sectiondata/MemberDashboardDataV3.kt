/*
 * Dashboard section state: display settings, a carrier-code flag and a wallet-management click
 * callback.
 */
package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.memberzone.v2.data.IMemberZoneData

/**
 * Generated equality includes the lambda, which is compared by reference.
 */
data class MemberDashboardDataV3(
    val settingData: VIPMemberDisplaySettingsData,
    val hasCarrierCode: Boolean,
    val onWalletManageClick: () -> Unit
) : IMemberZoneData
