/*
 * Suspend callback for a granted payment that publishes the grant with the entered passcode, then
 * sets entry to Done.
 */
package com.garravio.sdk.wallet

internal class PaymentSuccessAction(private val viewModel : PinViewModel, private val passcode: String) : suspend (GrantResponse) -> Unit {
        override suspend fun invoke(grantResponse: GrantResponse) {
        viewModel.enterSuccess.value = EnterSuccessData(grantResponse.grant, passcode)
        viewModel.enterState.value= PinViewModel.LoadState.Done
    }
}
