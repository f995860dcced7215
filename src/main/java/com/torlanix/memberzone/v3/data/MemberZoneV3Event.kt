/*
 * One-shot UI events for the member zone: toasts, refresh, logout or re-login, popups, the
 * progress bar, API errors, present dialogs, photo deletion results, LINE binding and password
 * reset navigation. Because the interface is sealed, a when over it must cover each implementing
 * case.
 */
package com.torlanix.memberzone.v3.data

import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType

sealed interface MemberZoneV3Event {
    data class ShowToast(val message: String) : MemberZoneV3Event
    object RefreshView : MemberZoneV3Event
    object DoLogout : MemberZoneV3Event
    object ForceReLogin : MemberZoneV3Event
    object ShowSuggestUpdateAppVersionPopup : MemberZoneV3Event
    object ShowPasswordNotSetPopup
    /**
     * One event both shows and hides the progress bar, chosen by shouldShow.
     */
    data class ShowProgressBar(val shouldShow: Boolean) : MemberZoneV3Event
    /**
     * shouldBackToHome tells the handler whether the error should also send the user back home.
     */
    data class ShowApiError(val shouldBackToHome: Boolean) : MemberZoneV3Event
    object GetMemberZoneDataFinish : MemberZoneV3Event
    data object MemberNotBindLine : MemberZoneV3Event
    data class ShowPresentDialog(
        val presentName: String,
        val presentType: MemberPresentDialogPresentType,
    ) : MemberZoneV3Event

    data class ShowPresentErrorDialog(var errorMessage: String) : MemberZoneV3Event

    data class ShowDeletePhotoResult(val isSuccess: Boolean) : MemberZoneV3Event
    object ShowLineBindingEntryDialog : MemberZoneV3Event
    data class GoToResetPasswordPage(val countryCode: String, val phoneNumber: String) : MemberZoneV3Event
}
