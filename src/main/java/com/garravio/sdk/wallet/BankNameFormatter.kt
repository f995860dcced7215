/*
 * Prepends a full-width dot to a bank name, used as a list transform.
 */
package com.garravio.sdk.wallet

internal object BankNameFormatter : (String) -> CharSequence {
    override fun invoke(bank : String): CharSequence {
        return "．" + bank
    }
}
