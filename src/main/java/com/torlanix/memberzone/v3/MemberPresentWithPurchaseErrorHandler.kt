/*
 * Handles a FullCostGift flow failure without throwing or emitting, writing into the view model's
 * member wrapper instead.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.model.memberzone.FullCostGift
import kotlinx.coroutines.flow.FlowCollector

internal class MemberPresentWithPurchaseErrorHandler(
    private val viewModel: MemberZoneViewModelV3
) {
    /**
     * Returns normally, so the error goes no further; the wrapper update takes the place of an
     * emitted value.
     */
    suspend operator fun invoke(collector: FlowCollector<FullCostGift?>, e: Throwable) {
        // On failure, fall back to the repository's present-with-purchase value.
        viewModel.getMemberWrapper().value = viewModel.getMemberZoneRepo().getPresentWithPurchase()
    }
}
