/*
 * Holds an optional user status and theme, both null by default.
 */
package com.garravio.sdk.wallet

data class WalletInitialData(
    val userStatus: UserStatus? = null,
    val theme: ThemeData? = null
)
