package com.garravio.sdk.wallet

/**
 * What the add-card web page was opened for, read back from its "param2" argument: the instalment
 * page passes "Instalment" (OpenInstalmentFragment), every other caller a page title.
 */
enum class AddCreditCardResult {
    Add,
    Instalment;

    companion object {
        fun parse(value: String?): AddCreditCardResult = if (value == Instalment.name) Instalment else Add
    }
}
