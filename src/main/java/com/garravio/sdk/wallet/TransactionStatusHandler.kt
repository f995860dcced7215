package com.garravio.sdk.wallet

import java.util.UUID

/**
 * Interprets [StoredValueResponse.status] to decide what the user should see.
 *
 * - `Pending`: store the transaction id and publish the payment URL.
 * - `Success`: look up the transaction by its wallet transaction id.
 * - `Fail`: show the empty wallet state.
 * - `PaymentSuccessful`: treat as unexpected system error.
 */
internal class TransactionStatusHandler(
    private val viewModel: StoredValueViewModel,
) {
    /**
     * Handle [StoredValueResponse.status] to figure out UX action.
     *
     * @param response payload returned by the wallet API.
     */
    suspend fun handle(response: StoredValueResponse) {
        // A new session id is set before the status is interpreted.
        viewModel.setSessionId(UUID.randomUUID().toString())
        when (TransactionStatus.fromCode(response.status)) {
            TransactionStatus.Pending -> {
                val id = response.walletTransactionId
                val url = response.paymentUrl
                // Pending needs both id and URL; if either is missing, the empty state is shown
                // instead of a half-usable payment.
                if (id != null && url != null) {
                    viewModel.walletTransactionId = id
                    viewModel.paymentUrl.value = url
                } else {
                    viewModel.storedValueResult.value = WalletState.Empty
                }
            }

            TransactionStatus.Success -> {
                // Without a wallet transaction id, Success does nothing beyond clearing the
                // request flag.
                response.walletTransactionId?.let {
                    viewModel.checkTransaction(it, IdType.WalletTransactionId)
                }
            }

            TransactionStatus.Fail -> {
                viewModel.storedValueResult.value = WalletState.Empty
            }

            // A successful payment is not an expected reply here, so it surfaces as a fatal error.
            TransactionStatus.PaymentSuccessful -> {
                viewModel.dialogEvent.value =
                    WalletErrorInfo(
                        ErrorCode.SystemFatalError,
                        StatusCode.OnlineStoredValueStatus.StoredValuePaymentSuccessful,
                    )
            }

            else -> {
                // Unknown or unmapped statuses fall back to the empty wallet state.
                viewModel.storedValueResult.value = WalletState.Empty
            }
        }
        // Runs after every branch, so the request flag is always cleared.
        viewModel.isRequesting = false
    }
}
