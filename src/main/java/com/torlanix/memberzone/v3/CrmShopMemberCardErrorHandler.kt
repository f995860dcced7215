/*
 * Turns any failure of a CrmShopMemberCard flow into an error exception built by the view model
 * and throws it.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import kotlinx.coroutines.flow.FlowCollector

internal class CrmShopMemberCardErrorHandler(
    private val viewModel: MemberZoneViewModelV3
) {
    suspend operator fun invoke(collector: FlowCollector<CrmShopMemberCard>, e: Throwable) {
        // Nothing is emitted; the exception uses host ApiServer and display code "007".
        throw viewModel.createErrorException(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "007"
        )
    }
}
