package com.torlanix.memberzone.custom.data

import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.shopapp.ShopContractSettingUtils

fun List<VipMemberDisplayLinkData>?.getVipShopMemberCardLink(): VipMemberDisplayLinkData? {
	return findVipShopMemberCardLink(this)
}

/**
 * Callable on a null receiver, which yields false.
 */
fun CrmMemberTierData?.isMemberTierAvailable(): Boolean {
	return isMemberTierDataValid(this)
}

private fun findVipShopMemberCardLink(linkData: List<VipMemberDisplayLinkData>?): VipMemberDisplayLinkData? {
	// Returns the first link whose groupName is exactly "VipShopMemberCard". Returns null if the
	// list is null or nothing matches.
	return linkData?.find { it.groupName == "VipShopMemberCard" }
}

private fun isMemberTierDataValid(memberTierData: CrmMemberTierData?): Boolean {
	// False on a null argument, null Data, or ReturnCode equal to API0003. The contract check runs
	// first. The null check on Data lets memberTierData.ReturnCode be read without a safe call.
	return ShopContractSettingUtils.isCrmMemberTierEnabled() &&
		memberTierData?.Data != null &&
		ReturnCodeType.API0003.toString() != memberTierData.ReturnCode
}
