/*
 * Private WalletViewModel extension that only delegates to fetchTransactionRef with the same
 * arguments.
 */
package com.garravio.sdk.wallet

private suspend fun WalletViewModel.paymentRetry(
    request: TransactionRequest,
    rawCode: String
) {
    fetchTransactionRef(request, rawCode)
}
