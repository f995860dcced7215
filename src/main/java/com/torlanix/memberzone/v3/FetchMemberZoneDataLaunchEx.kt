/*
 * Loads member-zone data behind a progress bar: a phantom-member check picks between showing an
 * API error, forcing re-login, or running the two data steps. The finally block hides the progress
 * bar on every path, including failures.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.memberzone.v3.data.MemberZoneV3Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal suspend fun CoroutineScope.fetchMemberZoneDataLaunchEx(
    showError: Boolean,
    viewModel: MemberZoneViewModelV3
) {
    try {
        viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(true))
        val response = viewModel.memberZoneRepo.getPhantomMember()
        // No flag means the call failed; a phantom member has to log in again
        val isPhantomMember = response?.body()?.Data
        if (isPhantomMember == null) {
            viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(true))
        } else if (isPhantomMember) {
            LiveDataUtils.trigger(viewModel.forceReLoginOf)
        } else {
            // Step 1 is fully collected before step 2 starts.
            viewModel.invokeCallMemberZoneDataAPIStep1().collect()
            viewModel.invokeCallMemberZoneDataAPIStep2().collect {
                // Runs once per value step 2 emits, publishing the repo's wrapper before
                // signalling completion.
                viewModel.memberWrapper.value = viewModel.memberZoneRepo.memberWrapper
                LiveDataUtils.trigger(viewModel.memberZoneDataFinish)
                viewModel.invokeUpdateMemberInfo()
            }
        }
    } catch (t: Throwable) {
        if (showError) {
            ApiErrorHandler.handleError(t)
        }
        // Posted whether or not showError is set.
        viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(true))
    } finally {
        viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
    }
}
