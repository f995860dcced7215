package com.torlanix.referee

import com.torlanix.data.model.referee.RefereeRegisterType

/**
 * Result of binding an employee referral code: on success (API0001) the member's register type,
 * otherwise (API2001, already bound) the store and employee the member is bound to.
 */
data class RefereeInsertWrapper(
    val isSuccess: Boolean,
    val locationName: String = "",
    val name: String = "",
    val registerType: RefereeRegisterType = RefereeRegisterType.None,
)
