/*
 * Deletes the member's photo for the current shop and reports the outcome through the view model's
 * LiveData. It shows the progress bar first, and the finally block hides it whether the call
 * returns or throws. On API0001 it posts a true delete result, clears the avatar URL in the
 * repository's personal info, then triggers a view refresh. Any other code or thrown error posts a
 * false result.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.memberzone.v3.data.MemberZoneV3Event

import kotlinx.coroutines.CoroutineScope

class DeleteMemberPhotoLauncher(
    val reportError: Boolean, private val viewModel: MemberZoneViewModelV3
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.getProgressBarEvent().postValue(MemberZoneV3Event.ShowProgressBar(true))

            val result = viewModel.getMemberZoneRepo().removeMemberPhoto(NyConfigV2.getShopId())
            if (result.returnCode == "API0001") {
                viewModel.getDeletePhotoResultEvent().postValue(
                    MemberZoneV3Event.ShowDeletePhotoResult(true)
                )
                // The URL is cleared before the refresh trigger, so the repository already holds
                // the empty value when the trigger fires.
                viewModel.getMemberZoneRepo().setMemberPersonalInfo(
                    viewModel.getMemberZoneRepo().getMemberWrapper().personalInfo.copy(
                        avatarUrl = ""
                    )
                )
                LiveDataUtils.trigger(viewModel.getRefreshView())
            } else {
                viewModel.getDeletePhotoResultEvent().postValue(
                    MemberZoneV3Event.ShowDeletePhotoResult(false)
                )
            }
        } catch (e: Throwable) {
            if (reportError) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.getDeletePhotoResultEvent().postValue(
                MemberZoneV3Event.ShowDeletePhotoResult(false)
            )
        } finally {
            viewModel.getProgressBarEvent().postValue(MemberZoneV3Event.ShowProgressBar(false))
        }

    }
}
