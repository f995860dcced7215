/*
 * Turns any failure of a CrmMemberTierData flow into an error exception built by the view model
 * and throws it.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

internal class CrmMemberTierErrorHandler(
    private val viewModel: MemberZoneViewModelV3
) {
    suspend operator fun invoke(collector: FlowCollector<CrmMemberTierData>, e: Throwable) {
        // Nothing is emitted; the exception uses host ApiServer and display code "003".
        throw viewModel.createErrorException(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "003"
        )
    }
}
