package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType2

// Opens a payment URL returned with the transaction, otherwise reacts to the transaction status
private suspend fun WalletViewModel.paymentUrlCheck(response: TransactionResponse) {
    val nextAction = response.nextAction
    // The URL is used only when payType matches PaymentUrl by name, ignoring case; an unknown or
    // null payType leaves it null.
    val paymentUrl = nextAction?.payType?.takeIf { payType ->
        PaymentMethodType.values().find { it.name.equals(payType, ignoreCase = true) } == PaymentMethodType.PaymentUrl
    }?.let { nextAction.paymentUrl }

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
    val finishedAt = response.finishedAt?.parseIsoDateTime()?.let { formatTimestamp(it) }
    val formattedAmount = response.amount.formatCurrencyAmount(
        currency = Currency.fromCode(response.currency)
    )

    // Statuses other than Success, Fail and Cancel change nothing, so polling continues.
    when (PaymentStatus.from(response.status)) {
        PaymentStatus.Success -> {
            cancelJob()
            resetTimer()
            dialog.value = PayResult.Success(
                amount = formattedAmount,
                charge = formattedAmount,
                method = PayType2.from(response.payType) ?: PayType2.CreditCard,
                wallet = response.payTypeData,
                ts = finishedAt,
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
