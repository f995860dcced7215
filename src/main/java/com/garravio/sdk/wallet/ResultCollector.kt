/*
 * Suspend callback that ends loading by setting Ready, then publishes the received user.
 */
package com.garravio.sdk.wallet

internal class ResultCollector(private val viewModel: PinViewModel) : suspend (User) -> Unit {

    override suspend fun invoke(user: User) {
        viewModel.loadState.value = PinViewModel.LoadState.Ready
        viewModel.user.value = user
    }
}
