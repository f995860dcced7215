/*
 * Private predicate that is true only for LoadState.Loading.
 */
package com.garravio.sdk.wallet

private val LoadingStateFilter = { state: PinViewModel.LoadState ->
    state == PinViewModel.LoadState.Loading
}
