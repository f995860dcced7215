/*
 * Collects line-binding display responses, caching each successful one in the repository and
 * setting the view model's flagState. The flag ends up true only when a successful response
 * enables at least one of the card, hint or popup.
 */
package com.torlanix.memberzone.v3

import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.LineBindingDisplay
import kotlinx.coroutines.flow.FlowCollector

internal class LineBindingDisplayCollector(
    private val viewModel: MemberZoneViewModelV3
) : FlowCollector<LineBindingDisplay> {
    override suspend fun emit(value: LineBindingDisplay) {
        if (value.returnCode == ReturnCodeType.API0001.toString()) {
            viewModel.memberZoneRepo.setLineBindingDisplay(value)
            value.data?.let {
                // A null flag counts as off, so card null, hint true and popup false gives true.
                viewModel.flagState.value = it.lineBindingCard == true
                    || it.lineBindingHint == true
                    || it.lineBindingPopup == true
            } ?: run { viewModel.flagState.value = false }
        } else {
            viewModel.flagState.value = false
        }
    }
}
