/*
 * Passes the string returned by updateVipMemberCustomLinkSettings straight to callback.
 */
package com.torlanix.memberzone.custom

private suspend fun CustomMemberZoneViewModel.fetchApiGroups(callback: (String) -> Unit) {
    (customMemberZoneRepository.updateVipMemberCustomLinkSettings()).let(block = callback)
}
