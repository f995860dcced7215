/*
 * Holds one account-binding row; cellphone-only details default to empty or zero for other types.
 */
package com.torlanix.memberzone.accountbinding

data class AccountBindingStatusWrapper(
    val type: AccountBindingType,
    val isBound: Boolean,
    val userName: String = "",
    val countryCode: String = "",
    val cellphone: String = "",
    val countryProfileId: Int = 0,
    val isSetPassword: Boolean = false,
)
