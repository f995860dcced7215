/*
 * Pairs an optional GrantData with a non-null passcode string.
 */
package com.garravio.sdk.wallet

data class EnterSuccessData(
    val grant: GrantData?,
    val passcode: String
)
