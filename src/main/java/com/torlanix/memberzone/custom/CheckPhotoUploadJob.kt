/*
 * Checks the result of a member photo upload. On API0001 it copies the returned avatar URL into
 * the repository's wrapper state. On API0002, or on any thrown error, it sets a
 * ShowApiErrorPopup(false) state. The progress flag is cleared in every outcome, although this job
 * never sets it.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.flow.update

/*檢查會員大頭貼上傳結果, 若成功更新 memberZone 上的大頭貼*/
class CheckPhotoUploadJob(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel
) {
    suspend fun run() {
        try {
            val checkUploadResult = viewModel.repo.getCheckMemberPhotoUpload()
            // Return codes other than these two change nothing except the progress flag.
            if (checkUploadResult.returnCode == "API0001") {
                // A missing data or avatarUrl stores an empty string.
                viewModel.repo.updatePersonalInfo(
                    viewModel.repo.wrapperState.value.copy(
                        avatarUrl = checkUploadResult.data?.avatarUrl ?: ""
                    )
                )
            } else if (checkUploadResult.returnCode == "API0002") {
                viewModel.apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup(
                    false
                )
            }
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.apiErrorState.value = CustomMemberZoneViewModel.ApiErrorState.ShowApiErrorPopup(
                false
            )
        } finally {
            viewModel.showProgress.update { false }
        }
    }
}
