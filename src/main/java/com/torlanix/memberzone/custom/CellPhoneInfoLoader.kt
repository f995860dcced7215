/*
 * Reads the account binding status and picks the reset-password state: a cellphone with a password
 * set opens the reset page, and anything else shows the not-set popup. Errors are passed to the
 * handler only when isShowedErrorPopup is true, but they always raise the API error popup, and
 * _endSessionFlow ends up false either way.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.memberzone.custom.CustomMemberZoneViewModel.ApiErrorState
import com.torlanix.memberzone.custom.CustomMemberZoneViewModel.ResetPasswordState
import kotlinx.coroutines.flow.update

private suspend fun CustomMemberZoneViewModel.loadCellPhoneInfo(isShowedErrorPopup: Boolean) {
    try {
        val cellphone = customMemberZoneRepository.accountBindingStatus()?.data?.cellphone
        // Comparing with true makes a null isSetPassword count as not set.
        if (cellphone != null && cellphone.isSetPassword == true) {
            _resetPasswordState.value = ResetPasswordState.GoToResetPasswordPage(
                countryCode = cellphone.countryCode ?: "",
                cellphone = cellphone.cellphone ?: ""
            )
        } else {
            // No status, no cellphone or no password set
            _resetPasswordState.value =
                ResetPasswordState.ShowPasswordNotSetPopup
        }
    } catch (e: Throwable) {
        if (isShowedErrorPopup) ApiErrorHandler.handleError(e)
        _apiErrorState.value = ApiErrorState.ShowApiErrorPopup(false)
    } finally {
        _endSessionFlow.update { false }
    }
}
