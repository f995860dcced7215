/*
 * Serves as a flow catch handler that replaces any caught throwable with an API exception from the
 * view model, built with the CDN host and code 002.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.promotion.discount.PromotionDiscount

import kotlinx.coroutines.flow.FlowCollector

class PromotionListFlowCatcher(private val viewModel: MemberZoneViewModelV3) {
    suspend operator fun invoke(flowCollector: FlowCollector<PromotionDiscount>, throwable: Throwable) {
        throw viewModel.createApiException(
            ErrorDisplayCodeUtil.Host.CDN,
            "002"
        )
    }
}
