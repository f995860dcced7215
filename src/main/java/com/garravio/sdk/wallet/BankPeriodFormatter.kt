/*
 * Turns an instalment count into the fragment's credit_card_period string, with the count as its
 * argument; the outer class holds nothing else.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment

internal class BankPeriodFormatter {
    internal class PeriodFormatter(private val fragment : Fragment) : (Int) -> CharSequence {
        override fun invoke(instalment: Int): CharSequence {
            return fragment.getString(R.string.credit_card_period, instalment.toString())
        }
    }
}
