/*
 * Handles one polled transaction response by formatting its amount, balance and finish time and
 * then acting on its payment status. Success publishes WalletState.Success, while Fail or Cancel
 * publish WalletState.Empty, both after the pending state is dismissed and busy is cleared. For
 * wallet transaction ids, Pending and unknown statuses raise fatal dialogs, and PaymentSuccessful
 * triggers one delayed re-poll.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayChannel
import kotlinx.coroutines.delay

internal class TransactionPollCoroutine(
  private val viewModel: StoredValueViewModel,
  private val idType: IdType,
  private val retried: Boolean,
  private val tradeId: String,
  private val showLoading: Boolean,
) {

  suspend operator fun invoke(it: TransactionResponse) {
    val currency = Currency.fromCode(it.currency)
    // finishedAt may be null, in which case both the date and its formatted string are null.
    val date = it.finishedAt?.let { dateText -> parseIsoDateTime(dateText) }
    val dateStr = date?.let { d -> viewModel.formatDate(d) }
    val amount = formatCurrencyAmount(it.amount, currency)
    // A balance exists only for stored value pay type data and is null otherwise.
    val value = (it.payTypeData as? StoredValuePayTypeData)?.balance
    val balance = value?.let { b -> formatCurrencyAmount(b, currency) }
    val payType = PayChannel.fromValue(it.channel)
    when (PaymentStatus.fromCode(it.status)) {
      PaymentStatus.Success -> {
        viewModel.dismissPending()
        viewModel.clearBusy()
        viewModel.storedValueResult.value = WalletState.Success(
          balance = balance ?: "",
          amount = amount,
          channel = payType,
          typeData = it.transactionTypeData,
          finishTime = dateStr
        )
      }
      PaymentStatus.Fail, PaymentStatus.Cancel -> {
        viewModel.dismissPending()
        viewModel.clearBusy()
        viewModel.storedValueResult.value = WalletState.Empty
      }
      PaymentStatus.Pending -> {
        // Pending responses for any other id type are ignored.
        if (idType == IdType.WalletTransactionId) {
          viewModel.dialogEvent.value = WalletErrorInfo(
            ErrorCode.SystemFatalError,
            StatusCode.OnlineStoredValueStatus.OnlineStoredValuePending
          )
        }
      }
      PaymentStatus.PaymentSuccessful -> {
        if (idType == IdType.WalletTransactionId) {
          if (retried) {
            viewModel.dialogEvent.value = WalletErrorInfo(
              ErrorCode.SystemFatalError,
              StatusCode.OnlineStoredValueStatus.OnlineStoredValueRetried
            )
          } else {
            // Waits 1.5 seconds and restarts the poll with retried set to true, so a second
            // PaymentSuccessful raises the retried dialog instead of polling again.
            delay(1500)
            viewModel.restartPoll(
              transactionId = tradeId,
              showLoading = showLoading,
              idType = idType,
              retried = true
            )
          }
        }
      }
      else -> {
        if (idType == IdType.WalletTransactionId) {
          viewModel.dialogEvent.value = WalletErrorInfo(
            ErrorCode.SystemFatalError,
            StatusCode.OnlineStoredValueStatus.OnlineStoredTransactionUnrecognizable
          )
        }
      }
    }
  }
}
