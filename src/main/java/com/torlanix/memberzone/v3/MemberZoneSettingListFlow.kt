/*
 * Replaces a failure in a setting-list flow with the view model's display-code exception for the
 * CDN host and code 001, so nothing is emitted.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MemberzoneSettingListReturnCode>.memberZoneSettingListFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    throw viewModel.createDisplayCodeException(ErrorDisplayCodeUtil.Host.CDN, "001")
}
