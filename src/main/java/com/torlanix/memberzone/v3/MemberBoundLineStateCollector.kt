/*
 * Reacts to the member's line-binding status. On success it acts only while member data isn't
 * ready: when the member is bound it resets member state and refreshes the view, and when not it
 * signals memberNotBindLine. Any other return code also resets and refreshes.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

internal class MemberBoundLineStateCollector(
    private val viewModel: MemberZoneViewModelV3
) : FlowCollector<MemberLineBinding> {
    override suspend fun emit(value: MemberLineBinding) {
        if (value.returnCode == ReturnCodeType.API0001.toString()) {
            // A success that arrives after member data is already ready triggers neither event.
            if (!viewModel.memberZoneRepo.isMemberDataReady()) {
                if (value.data) {
                    viewModel.memberZoneRepo.resetMemberWrapperState()
                    LiveDataUtils.call(viewModel.refreshView)
                } else {
                    LiveDataUtils.call(viewModel.memberNotBindLine)
                }
            }
        } else {
            viewModel.memberZoneRepo.resetMemberWrapperState()
            LiveDataUtils.call(viewModel.refreshView)
        }
    }
}
