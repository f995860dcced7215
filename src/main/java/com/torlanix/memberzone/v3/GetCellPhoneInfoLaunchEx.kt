/*
 * Checks the account's cellphone binding: if a password is set, it opens the reset-password page
 * with that country code and number, and otherwise it shows the password-not-set popup.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.memberzone.v3.data.MemberZoneV3Event
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getCellPhoneInfoLaunchEx(
    showError: Boolean,
    viewModel: MemberZoneViewModelV3
) {
    try {
        // A null anywhere in this chain, or an isSetPassword that is false or null, falls through
        // to the popup.
        viewModel.memberZoneRepo.getAccountBindingStatus()
            ?.data
            ?.cellphone
            ?.takeIf { it.isSetPassword == true }
            ?.let {
                viewModel.goToResetPasswordPageEvent.postValue(
                    MemberZoneV3Event.GoToResetPasswordPage(
                        countryCode = it.countryCode.orEmpty(),
                        cellPhone = it.cellphone.orEmpty()
                    )
                )
            } ?: LiveDataUtils.trigger(viewModel.passwordNotSetPopupEvent)
        
    } catch (t: Throwable) {
        if (showError) {
            ApiErrorHandler.handleError(t)
        }
        // Unlike member-data loading, a failure here posts the API error with false.
        viewModel.apiError.postValue(MemberZoneV3Event.ShowApiError(false))
    } finally {
        viewModel.progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
    }
}
