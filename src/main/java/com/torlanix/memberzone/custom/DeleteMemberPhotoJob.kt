/*
 * Removes the member photo while progress is shown and reports Success or Fail through
 * deletePhotoResultState. On success, it also blanks the avatar URL in the repository wrapper
 * state.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.flow.update

class DeleteMemberPhotoJob(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel
) {

    suspend fun run() {
        try {
            viewModel.showProgress.update { true }
            val result = viewModel.repo.removeMemberPhoto()
            // Only API0001 counts as success; any other code, and any thrown error, yields Fail.
            if (result.returnCode == "API0001") {
                viewModel.deletePhotoResultState.value =
                    CustomMemberZoneViewModel.ShowDeletePhotoResult.Success
                // Success is published before the avatar is cleared in the repository state.
                viewModel.repo.updatePersonalInfo(
                    viewModel.repo.wrapperState.value.copy(
                        avatarUrl = ""
                    )
                )
            } else {
                viewModel.deletePhotoResultState.value =
                    CustomMemberZoneViewModel.ShowDeletePhotoResult.Fail
            }
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.deletePhotoResultState.value =
                CustomMemberZoneViewModel.ShowDeletePhotoResult.Fail
        } finally {
            // Runs in finally, so progress is hidden after success, failure or an exception.
            viewModel.showProgress.update { false }
        }
    }
}
