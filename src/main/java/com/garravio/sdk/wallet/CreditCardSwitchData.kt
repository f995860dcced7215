/*
 * Switch row data whose isValid returns isEnabled, so a disabled switch counts as invalid.
 */
package com.garravio.sdk.wallet

data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    val isEnabled: Boolean
) : Validatable<Int> {

    override fun isValid(): Boolean = isEnabled
}
