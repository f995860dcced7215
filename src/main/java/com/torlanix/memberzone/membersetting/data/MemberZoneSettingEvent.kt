/*
 * Data classes carry the text or choice each event needs, and objects mark events that need
 * nothing. The sealed type keeps a when over events checked against this fixed list, although the
 * member setting page handles only some of them.
 */
package com.torlanix.memberzone.membersetting.data

import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType

/**
 * One-time events of MemberZoneSettingViewModel that the member setting page acts on.
 */
sealed class MemberZoneSettingEvent {
    data class ShowErrorDialog(val message: String) : MemberZoneSettingEvent()
    data class ShowToast(val message: String) : MemberZoneSettingEvent()
    object ClosePageEvent : MemberZoneSettingEvent()
    object ShowOpenCardDialogEvent : MemberZoneSettingEvent()
    object GoToShoppingCart : MemberZoneSettingEvent()
    object ShowLoginSuccessToast : MemberZoneSettingEvent()
    data class ShowGetOpenCardV2DialogEvent(
        val presentName: String,
        val presentType: MemberPresentDialogPresentType,
    ) : MemberZoneSettingEvent()
    data class ShowGetOpenCardV2ErrorDialogEvent(val errorMessage: String) : MemberZoneSettingEvent()
}
