package com.torlanix.memberzone.membersetting.data

import com.torlanix.base.router.args.RegisterMustFillPageInfo
import com.torlanix.memberzone.MemberStatusEnum

/**
 * 會員設定頁面顯示用資料
 */
internal data class MemberZoneSettingDisplayData(
    val isInfoSecurityEnable: Boolean,
    val pageType: MemberZoneSettingPageType,
    val memberStatus: MemberStatusEnum,
    val isShowLocationBindingButton: Boolean,
    val registerMustFillPageInfo: RegisterMustFillPageInfo?,
)
