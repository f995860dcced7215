/*
 * Calls fetchTransaction with the current pay code every three seconds, skipping null or empty
 * codes; only cancelling the coroutine ends the loop.
 */
package com.garravio.sdk.wallet

import kotlinx.coroutines.delay

internal suspend fun PayOfflineViewModel.pollTransactions() {
    delay(3000) // Initial delay before starting polling
    while (true) {
        uiState.value?.payCode?.takeIf { it.isNotEmpty() }?.also { fetchTransaction(id = it) }
        delay(3000)
    }
}
