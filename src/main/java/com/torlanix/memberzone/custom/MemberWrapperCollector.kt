/*
 * Collects MemberWrapper emissions and routes each one by the view model's loading flag. While
 * loading is true, the value goes through setMemberWrapper. Otherwise it is written straight into
 * the flow returned by getMemberFlow.
 */
package com.torlanix.memberzone.custom

import com.torlanix.memberzone.custom.data.MemberWrapper
import kotlinx.coroutines.flow.FlowCollector

class MemberWrapperCollector(private val viewModel: CustomMemberZoneViewModel) :
    FlowCollector<MemberWrapper> {

    override suspend fun emit(value: MemberWrapper) = handleMemberWrapper(value)

    suspend fun handleMemberWrapper(it: MemberWrapper) {
        if (viewModel.loadingFlow.value) {
            viewModel.setMemberWrapper(it)
        } else {
            viewModel.getMemberFlow().value = it
        }
    }
}
