/*
 * Fetches LINE joining-reward info for the given channel and user, caches it in the repository,
 * and may show the LINE binding coupon dialog once before refreshing the view. On failure it
 * caches an empty reward list instead, so the repository still holds a value.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.JoiningRewards
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.data.model.memberzone.LineReward
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getLineJoiningRewardInfoLaunchEx(
    showError: Boolean,
    viewModel: MemberZoneViewModelV3,
    lineChannelId: String,
    lineUserId: String
) {
    try {
        viewModel.memberZoneRepo.getLineJoiningRewardInfo(NyConfigV2.getShopId(), lineChannelId, lineUserId)
            .collect {
                viewModel.memberZoneRepo.setLineJoiningRewardInfoData(it.data)
            }

        // The dialog appears only if it was never shown and the display flag is true, and it is
        // marked as shown before it is triggered.
        if (viewModel.memberHelper.hasDoneLineBindingCouponDialog().not()) {
            viewModel.memberZoneRepo.lineBindingDisplay?.data?.lineBindingPopup?.let { isLineBindingPopup ->
                if (isLineBindingPopup) {
                    viewModel.memberHelper.setLineBindingCouponDialogShown()
                    LiveDataUtils.trigger(viewModel.lineBindingEntryDialog)
                }
            }
        }
        LiveDataUtils.trigger(viewModel.refreshView)

    } catch (t: Throwable) {
        if (showError) {
            ApiErrorHandler.handleError(t)
        }
        viewModel.memberZoneRepo.setLineJoiningRewardInfoData(
            LineJoiningRewardInfoData(LineReward(JoiningRewards(listOf())))
        )
    }
}
