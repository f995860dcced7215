/*
 * Lets ViewModelProvider create each wallet view model with the same repository, token and user.
 * The requested class is matched against a fixed list of known view models, and the matching one
 * is constructed.
 */
package com.garravio.sdk.wallet

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo

/**
 * Builds wallet view models that share one WalletRepository, access token and user. Only
 * PayOfflineViewModel also receives the payment URL history repo.
 */
internal class WalletPageViewModelFactory(
    context: Context,
    private val accessToken: String,
    private val user: User
) : ViewModelProvider.Factory {

    /**
     * Both repositories are built eagerly when the factory is constructed, even when the requested
     * view model never uses the history repo.
     */
    private val dataSource: WalletRepository = buildWalletRepository(context)
    private val paymentUrlHistoryRepo: PaymentUrlHistoryRepo = PaymentUrlHistoryRepo(context)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first class that modelClass is assignable from is
        // built; any class not listed throws IllegalArgumentException with its name.
        val vm = when {
            modelClass.isAssignableFrom(PinViewModel::class.java) ->
                PinViewModel(dataSource, accessToken, user)

            modelClass.isAssignableFrom(PayOfflineViewModel::class.java) ->
                PayOfflineViewModel(dataSource, accessToken, user,paymentUrlHistoryRepo)
            modelClass.isAssignableFrom(ManageViewModel::class.java) ->
                ManageViewModel(dataSource, accessToken, user)
            modelClass.isAssignableFrom(WalletViewModel::class.java) ->
                WalletViewModel(dataSource, accessToken, user)
            modelClass.isAssignableFrom(AddCreditCardViewModel::class.java) ->
                AddCreditCardViewModel(dataSource, accessToken, user)
            modelClass.isAssignableFrom(ConfirmToPayViewModel::class.java) ->
                ConfirmToPayViewModel(dataSource, accessToken, user)
            modelClass.isAssignableFrom(StoredValueViewModel::class.java) ->
                StoredValueViewModel(dataSource, accessToken, user)

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because each branch builds an instance of a class that
        // modelClass is assignable from.
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
