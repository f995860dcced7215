/*
 * Exposes the shop's member zone setting list as a cold flow that emits one unwrapped response.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getMemberZoneSettingList(
    shopId: Int
): Flow<MemberzoneSettingListReturnCode> = flow {
    // No request is made until a collector subscribes.
    emit(WebApiClient.getMemberZoneSettingList2(shopId).unwrapBody())
}
