/*
 * Fetches the member photo upload result for the current shop and reports it through the view
 * model's LiveData. The repository's personal info is the state this shares with the view: it is
 * updated before the refresh trigger fires. The progress bar is hidden in finally on every path,
 * but this code never shows it.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.memberzone.v3.data.MemberZoneV3Event

import kotlinx.coroutines.CoroutineScope

class CheckPhotoUploadResultLauncher(
    val reportError: Boolean, private val viewModel: MemberZoneViewModelV3
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            val result = viewModel.getMemberZoneRepo().checkMemberPhotoUpload(NyConfigV2.getShopId())
            // Any return code other than these two posts nothing, so only the progress bar is
            // hidden.
            when (result.returnCode) {
                "API0001" -> {
                    // Only the avatar URL changes on a copy of the stored personal info. A missing
                    // data object or URL stores an empty string, not null.
                    viewModel.getMemberZoneRepo().setMemberPersonalInfo(
                        viewModel.getMemberZoneRepo().getMemberWrapper().personalInfo.copy(
                            avatarUrl = result.data?.avatarUrl ?: ""
                        )
                    )
                    LiveDataUtils.trigger(viewModel.getRefreshView())
                }
                "API0002" -> {
                    viewModel.getApiError().postValue(
                        MemberZoneV3Event.ShowApiError(false)
                    )
                }
            }
        } catch (e: Throwable) {
            if (reportError) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.getApiError().postValue(
                MemberZoneV3Event.ShowApiError(false)
            )
        } finally {
            viewModel.getProgressBarEvent().postValue(MemberZoneV3Event.ShowProgressBar(false))
        }
    }
}
