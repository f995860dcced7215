/*
 * Catch handler that emits nothing and instead throws the view model's display-code exception for
 * the API server host with code "001", failing the collection.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<VipMemberDataRoot>.handleVipMemberError(
    viewModel: MemberZoneViewModelV3,
    e: Throwable
): Unit = throw viewModel.createDisplayCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "001")
