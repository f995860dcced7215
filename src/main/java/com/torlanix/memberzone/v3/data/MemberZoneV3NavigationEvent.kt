package com.torlanix.memberzone.v3.data

/**
 * Where the member zone asks its screen to go next.
 */
sealed class MemberZoneV3NavigationEvent {
    object GoToMemberRightPage : MemberZoneV3NavigationEvent()
    object GoToCouponMainPage : MemberZoneV3NavigationEvent()
    data class GoToCouponDetailPage(val id: Long) : MemberZoneV3NavigationEvent()
    data class GoToCouponProductPage(val id: Long) : MemberZoneV3NavigationEvent()
}
