package com.garravio.sdk.wallet

import kotlinx.coroutines.delay

/**
 * Polls run every 3000 ms until the job is cancelled; ticks with no pay code skip the fetch.
 */
private suspend fun WalletViewModel.pollTransactions() {
    delay(3000) // Initial delay before starting polling
    while (true) {
        uiStateLive.value?.payCode?.also { fetchTransaction(code = it) }
        delay(3000)
    }
}
