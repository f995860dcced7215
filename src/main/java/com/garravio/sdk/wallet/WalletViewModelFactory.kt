/*
 * Creates the wallet activity's view model for ViewModelProvider from the possibly null initial
 * wallet info and the two repositories it holds, and throws IllegalArgumentException for any other
 * class.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo

internal class WalletViewModelFactory(
    private val initialArgs: WalletInfo?,
    private val repo: WalletRepository,
    private val paymentUrlHistoryRepo: PaymentUrlHistoryRepo
) : ViewModelProvider.Factory {
    /**
     * The cast is sound only because create reaches the cast solely after isAssignableFrom
     * confirms modelClass accepts WalletActivityViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a requested supertype of WalletActivityViewModel,
            // which then gets a WalletActivityViewModel instance.
            modelClass.isAssignableFrom(WalletActivityViewModel::class.java) -> WalletActivityViewModel(initialArgs, repo, paymentUrlHistoryRepo) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
