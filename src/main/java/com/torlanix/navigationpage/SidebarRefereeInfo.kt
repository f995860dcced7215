package com.torlanix.navigationpage

import com.torlanix.data.model.referee.HasRefereeInfo

/** The referee entry's answer: whether the member is bound to an employee, login state, and the employee. */
data class SidebarRefereeInfo(
    val isRefereeMan: Boolean,
    val isLogin: Boolean,
    val data: HasRefereeInfo?
)
