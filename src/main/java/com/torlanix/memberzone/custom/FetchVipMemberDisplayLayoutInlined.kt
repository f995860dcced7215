/*
 * Downloads the VIP member display layout for the current switch language and stores it as JSON in
 * NyConfigV2, then calls fetchMemberZoneData to load the zone. A null result and any thrown error
 * both end in the custom-layout error state. loadingFlow is set for the download and cleared in
 * finally.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.memberzone.custom.VipMemberDisplayType

internal class FetchVipMemberDisplayLayoutInlined(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadingFlow.value = true
            val vipMemberDisplay = viewModel.repo.getVipMemberDisplayLayout(
                adCode = VipMemberDisplayType.CustomVipMember.value,
                lang = viewModel.localeConfig.switchLanguage,
            )
            if (vipMemberDisplay != null) {
                // Storing first matters because FetchMemberZoneDataInlined reads the layout back
                // through NyConfigV2.getMemberDisplayLayout and fails with the layout error when
                // it is empty.
                NyConfigV2.setMemberDisplayLayout(NyBffJson.gson.toJson(vipMemberDisplay))
                viewModel.fetchMemberZoneData()
            } else {
                viewModel.apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowCustomLayoutError
            }
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowCustomLayoutError
        } finally {
            viewModel.loadingFlow.value = false
        }
    }
}
