package com.torlanix.event

/**
 * Posted on the EventBus once the member's profile is stored (MemberHelper) or the login state
 * changes (LoginManager), so that the member zone entry's badge is drawn again.
 */
class SideBarMemberZoneBadgeEvent
