/*
 * Clears the view model's loading flag by setting it to false.
 */
package com.garravio.sdk.wallet

internal class HideLoadingAction(private val viewModel: PayOfflineViewModel) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.loading.value = false
    }
}
