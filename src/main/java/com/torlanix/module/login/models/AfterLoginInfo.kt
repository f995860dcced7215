/*
 * Pairs a login status with the optional referral info that goes with it.
 */
package com.torlanix.module.login.models

import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.module.login.config.LoginStatus

data class AfterLoginInfo(
    val status: LoginStatus,
    val refereeInfo: RefereeInfo?,
)
