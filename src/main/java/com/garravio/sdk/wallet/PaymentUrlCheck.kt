package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

// Opens a payment URL returned with the transaction, otherwise reacts to the transaction status
internal suspend fun PayOfflineViewModel.paymentUrlCheck(response: TransactionResponse) {
    val nextAction = response.nextAction
    // The URL is used only when the action type is PaymentUrl, ignoring case; any other or no
    // action leaves it null.
    val paymentUrl = nextAction?.takeIf {
        it.actionType.equals("PaymentUrl", ignoreCase = true)
    }?.paymentUrl

    // Handle payment URL if present and not handled before
    if (paymentUrl != null && !paymentUrlHistoryRepo.containsUrl(paymentUrl)) {
        // Recording the URL before showing it means a later poll returning the same URL falls
        // through to status handling instead of reopening verification.
        paymentUrlHistoryRepo.insertUrl(paymentUrl)
        // Polling and the expiry timer stop before the verification dialog shows, as they do for
        // final statuses below.
        cancelJob()
        resetTimer()
        dialog.value = PayResult.Web3DVerify(paymentUrl)
        return
    }
    // Handle normal status updates
    val finishedAt = response.finishedAt?.let { parseIsoDateTime(it) }?.let { formatDate(it) }
    val formattedAmount = formatCurrencyAmount(response.amount, Currency.fromCode(response.currency))

    // Statuses other than Success, Fail and Cancel change nothing, so polling continues.
    when (PaymentStatus.fromCode(response.status)) {
        PaymentStatus.Success -> {
            cancelJob()
            resetTimer()
            dialog.value = PayResult.Success(
                formattedAmount,
                formattedAmount,
                PaymentMethodType.from(response.payType) ?: PaymentMethodType.CreditCard,
                response.payTypeData,
                finishedAt,
                null
            )
        }

        PaymentStatus.Fail, PaymentStatus.Cancel -> {
            cancelJob()
            resetTimer()
            dialog.value = PayResult.Fail(null)
        }

        else -> Unit
    }
}
