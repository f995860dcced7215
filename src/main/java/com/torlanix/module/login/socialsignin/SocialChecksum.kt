package com.torlanix.module.login.socialsignin

/**
 * The shop sent the social sign-in's phone a verification code: the checksum step takes it, told
 * whether the shop's SMS limit was reached and whether the number is a member's whose password is
 * reset (the code's route arguments of the same names).
 */
data class SocialChecksum(
    val isSmsOutOfLimit: Boolean = false,
    val fromResetFlow: Boolean = false,
)
