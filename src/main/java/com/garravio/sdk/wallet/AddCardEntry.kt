/*
 * Plain holder for a card-adding option; every field defaults to empty.
 */
package com.garravio.sdk.wallet

data class AddCardEntry(
    val title: String = "",
    val provider: String = "",
    val payType: String = ""
)
