package com.torlanix.data.model.login

/**
 * The shop's third-party sign-in switches (remote config): whether Facebook and LINE sign-in are
 * offered, and whether each asks for the member's cellphone to be verified.
 */
data class LoginButtonVisibilityData(
    val isEnableFaceBookLogin: Boolean = false,
    val isEnableLineLogin: Boolean = false,
    val isFacebookVerifyCellphone: Boolean = true,
    val isLineVerifyCellphone: Boolean = true,
)
