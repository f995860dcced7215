package com.torlanix.memberzone.membersetting.data

/**
 * Which form the member setting page shows (MemberZoneSettingRepo.getPageType): the fields a new
 * member must fill for the shop's registration setting, a sign-up to the member card, or an edit of
 * the member's data.
 */
enum class MemberZoneSettingPageType {
    RegisterMustFill,
    Register,
    Edit,
}
