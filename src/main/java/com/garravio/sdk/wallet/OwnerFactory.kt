/*
 * Supplies a ViewModel factory built from the host activity's launch intent, stored preferences
 * and the fragment's context; call it only while the fragment is attached, since each require call
 * throws otherwise.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo

@JvmInline
internal value class OwnerFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val walletInfo = parseWalletIntent(fragment.requireActivity().intent)
        val repository = buildWalletRepository(fragment.requireContext())
        val urlHistoryRepo = PaymentUrlHistoryRepo(fragment.requireContext())
        return WalletViewModelFactory(walletInfo, repository, urlHistoryRepo)
    }
}
