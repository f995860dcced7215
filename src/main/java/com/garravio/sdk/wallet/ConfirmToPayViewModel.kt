/*
 * Drives a confirm-to-pay screen: a code is exchanged for a pending payment, the payer's saved
 * payment methods are loaded, one method is chosen, and a grant code submits the payment. Each
 * network step runs in viewModelScope, sets loading, and hands its response to handleResult with
 * separate callbacks for error bodies, exceptions, completion and success. Results reach the UI
 * only through LiveData: resultState for outcomes and errors, navigation for final pay results,
 * message and dismissed for dialogs, and methods, pendingPayment and canPay for screen content.
 * submitCode must run first, because it stores the pending payment and then calls
 * requestTransaction; submitGrantCode returns early until both the payment and the method list
 * exist.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Holds the access token and user for every repository call; all screen state lives in the
 * LiveData fields below.
 */
internal class ConfirmToPayViewModel(
    private val repository: WalletRepository,
    private val accessToken: String,
    private val user: User
) : BaseWalletViewModel() {
    /**
     * Set to true when each request starts and back to false in the completion callback passed to
     * handleResult.
     */
    val loading = MutableLiveData<Boolean>()
    val walletColor = MutableLiveData<WalletThemeColor>()
    val methods = MutableLiveData<TransactionPaymentMethod>()
    private val pendingPayment = MutableLiveData<PaymentRecord>()
    /**
     * Recomputed in init from pendingPayment and methods; it stays unset until both have a value.
     */
    val canPay = MediatorLiveData<Boolean?>()
    val dismissed = MutableLiveData<Boolean?>()
    /**
     * Sent with each registerDevice call and replaced with a new random value after every
     * error-body or success response, so a later attempt goes out with a different id.
     */
    private var sessionId: String = UUID.randomUUID().toString()
    val resultState = MutableLiveData<WalletErrorInfo<ResultType?>?>()
    val navigation = MutableLiveData<PayResult?>()
    val message = MutableLiveData<String?>()
    /**
     * Holds the redirectUrl from a pending transaction that has a payment URL;
     * fetchTransactionById passes it into every PayResult it publishes.
     */
    private var statusMessage: String? = null
    /**
     * The walletTransactionId from the last successful registerDevice response; retryPayment needs
     * it to look the transaction up again.
     */
    private var paymentToken: String? = null

    private fun onPendingPaymentError(error: WalletErrorInfo<ErrorData>) {
        ErrorCodeParser.parse(error.info.body.errorCode)
        resultState.value = WalletErrorInfo(ResultType.SystemFatalError, error.walletErrorCode)
    }

    private fun onPendingPaymentException(exception: WalletErrorInfo<Exception>) {
        resultState.value = WalletErrorInfo(ResultType.SystemFatalError, exception.walletErrorCode)
    }

    private fun onPendingPaymentFinished() {
        loading.value = false
    }

    /**
     * Only a Pending status stores the record in pendingPayment, so checkExpired, submitGrantCode
     * and canPay have nothing to work on after any other status.
     */
    private fun onPendingPaymentLoaded(response: PendingPayment) {
        val record = mapPayment(response)
        when (PaymentStatus.fromCode(response.status)) {
            PaymentStatus.Pending -> {
                pendingPayment.value = record
                // A record whose expiry could not be parsed has expiredAtMillis 0, which is always
                // in the past, so it is reported as a timeout.
                if (isExpired(record.expiredAtMillis)) {
                    resultState.value =
                        WalletErrorInfo<ResultType?>(ResultType.PendingStatusTimeout)
                } else {
                    // Passes the amount from the response so the method request does not depend on
                    // reading pendingPayment back.
                    requestTransaction(response.amount)
                }
            }

            PaymentStatus.Success -> {
                resultState.value =
                    WalletErrorInfo<ResultType?>(ResultType.PendingStatusSuccess)
            }

            // Cancel is reported with the same result type as an expired pending payment.
            PaymentStatus.Cancel -> {
                resultState.value =
                    WalletErrorInfo<ResultType?>(ResultType.PendingStatusTimeout)
            }

            else -> {
                // Any other status is a timeout if the expiry has passed and a failure otherwise.
                if (isExpired(record.expiredAtMillis)) {
                    resultState.value =
                        WalletErrorInfo<ResultType?>(ResultType.PendingStatusTimeout)
                } else {
                    resultState.value =
                        WalletErrorInfo<ResultType?>(ResultType.PendingStatusFail)
                }
            }
        }
    }

    fun submitCode(code: String) {
        viewModelScope.launch {
            loading.value = true
            val raw = repository.fetchToken(code)
            handleResult(
                raw,
                ::onPendingPaymentError,
                ::onPendingPaymentException,
                {},
                ::onPendingPaymentFinished,
                ::onPendingPaymentLoaded
            )
        }
    }

    /**
     * Does nothing when no pending payment is stored; otherwise it chooses between a Timeout
     * result and a dismiss signal.
     */
    fun checkExpired() {
        pendingPayment.value?.let { record ->
            if (isExpired(record.expiredAtMillis)) {
                resultState.value = WalletErrorInfo<ResultType?>(ResultType.Timeout)
            } else {
                dismissed.value = true
            }
        }
    }

    fun submitGrantCode(grantCode: String) {
        viewModelScope.launch {
            val record = pendingPayment.value
            // The first method whose isVisible() is true is treated as the one being paid with,
            // the same rule canPay and fetchTransactionById use.
            val payment = methods.value?.methods?.firstOrNull { val visible = it.isVisible()
                visible }
            // Returns before loading is set, so a missing method or payment leaves the screen
            // unchanged.
            if (payment == null || record == null) return@launch
            // Only a credit card with a chosen instalment sends a count; stored value and cards
            // without a choice send null.
            val instalment =
                (payment as? CreditCardTransaction)?.selectInstalment?.numberOfInstalment
            loading.value = true
            val response = repository.registerDevice(
                accessToken, user.uuid, sessionId, grantCode, record.tradeId, payment.getLabel(),
                record.amount, record.currency.code, instalment
            )
            handleResult(
                response,
                { e ->
                    val grant = AccountErrorType.fromCode(e.info.body.errorCode)
                    // The grant error code decides the result type, and the error code from the
                    // response is kept alongside it.
                    resultState.value = WalletErrorInfo(ResultType.fromGrant(grant), e.walletErrorCode)
                    if (grant == AccountErrorType.GrantIncorrect) {
                        // On an incorrect grant, checkExpired runs after resultState is set: an
                        // expired payment replaces that result with Timeout; otherwise dismissed
                        // is set to true.
                        checkExpired()
                    }
                    sessionId = UUID.randomUUID().toString()
                },
                { e -> resultState.value = WalletErrorInfo(ResultType.SystemFatalError, e.walletErrorCode) },
                {},
                { loading.value = false },
                { result ->
                    sessionId = UUID.randomUUID().toString()
                    // If finishedAt is missing or cannot be parsed, finished stays null.
                    val parsed = result.finishedAt?.let { parseIsoDateTime(it) }
                    val finished = parsed?.let { formatDate(it) }
                    paymentToken = result.walletTransactionId
                    when (TransactionStatus.fromCode(result.status)) {
                        // The original amount comes from the stored record and the paid amount
                        // from the response, and both are formatted with the response currency;
                        // the pay type falls back to the selected method's action when the
                        // response type is unknown.
                        TransactionStatus.Success -> navigation.value = PayResult.Success(
                            formatCurrencyAmount(
                                record.amount,
                                Currency.fromCode(result.currency)
                            ), formatCurrencyAmount(
                                result.amount,
                                Currency.fromCode(result.currency)
                            ),
                            PaymentMethodType.from(result.payType) ?: payment.getAction(),
                            result.payTypeData, finished, result.redirectUrl
                        )

                        TransactionStatus.Pending -> {
                            // A pending transaction with a payment URL shows that URL through
                            // message and keeps redirectUrl for the later status check; without a
                            // URL it ends as an error.
                            if (!result.paymentUrl.isNullOrEmpty()) {
                                statusMessage = result.redirectUrl
                                message.value = result.paymentUrl
                            } else {
                                navigation.value = PayResult.Error(result.redirectUrl)
                            }
                        }

                        TransactionStatus.Fail -> navigation.value = PayResult.Fail(result.redirectUrl)
                        else -> navigation.value = PayResult.Error(result.redirectUrl)
                    }
                }
            )
        }
    }

    fun getPendingPayment(): LiveData<PaymentRecord> = pendingPayment

    /**
     * Polls the final status of the last submitted transaction; with no transaction id yet it
     * reports a SystemError with TransactionIdNotFound.
     */
    fun retryPayment() {
        paymentToken?.let { fetchTransactionById(it) } ?: run {
            resultState.value =
                WalletErrorInfo(
                    ResultType.SystemError,
                    StatusCode.PaymentSetupError.TransactionIdNotFound
                )
        }
    }

    fun getMethodsLiveData(): LiveData<TransactionPaymentMethod> = methods

    /**
     * Resets the two dialog values to null after the UI has handled them.
     */
    fun clearDialogs() {
        dismissed.value = null
        message.value = null
    }

    /**
     * Unparsable expiry text is shown as received and gets 0 millis, for example an empty
     * expiredAt yields display "" and millis 0.
     */
    private fun mapPayment(response: PendingPayment): PaymentRecord {
        val parsed = parseIsoDateTime(response.expiredAt)
        val currency = Currency.fromCode(response.currency)
        val expiredAtDisplay = parsed?.let { formatDate(it) } ?: response.expiredAt
        val millis = parsed?.time ?: 0L
        return PaymentRecord(
            expiredAtDisplay = expiredAtDisplay,
            expiredAtMillis = millis,
            currency = currency,
            amount = response.amount,
            tradeId = response.tradeId,
            status = response.status,
            url = response.redirectUrl
        )
    }

    /**
     * Masks a card number from its two visible parts, for example "123456" and "7890" give "1234
     * 56** **** 7890"; inputs longer than 8 characters are not cut and produce extra groups.
     */
    fun formatCodePair(num1: String, num2: String): String {
        val left = num1.padEnd(8, '*').chunked(4)
        val right = num2.padStart(8, '*').chunked(4)
        return (left + right).joinToString(" ")
    }

    fun formatDate(dateTime: Date): String {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; Locale.ROOT keeps the digits and separators the same on every device
        // locale.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT)
        return formatter.format(dateTime)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so all three
     * colors must be valid.
     */
    fun applyWalletColor(walletColor: WalletColor) {
        this.walletColor.value = WalletThemeColor(
            primary = Color.parseColor(walletColor.primaryColor),
            minor = Color.parseColor(walletColor.minorColor),
            highlight = Color.parseColor(walletColor.highlightColor)
        )
    }

    /**
     * Sets the chosen instalment on each visible credit card and leaves every other method as it
     * is.
     */
    fun applyTransactionInfo(info: AllowInstalmentInfo) {
        val updated = methods.value?.methods?.map { action ->
            val visible = action.isVisible()
            if (action is CreditCardTransaction && visible) action.copy(selectInstalment = info) else action
        }
            ?: emptyList()
        // When no method list is loaded, methods.value stays null because copy is called on null.
        methods.value = methods.value?.copy(methods = updated)
    }

    /**
     * Sets the flag on the matching method and clears it on all others, matching by equals.
     */
    fun selectMethod(method: ActionState) {
        var target: CreditCardTransaction? = null
        val actions = methods.value?.methods?.map {
            if (it == method) {
                val toggled = it.withFlag(true)
                // a credit card without instalment options needs its details loaded first
                if (toggled is CreditCardTransaction && toggled.instalments == null) {
                    target = toggled
                }
                toggled
            } else {
                it.withFlag(false)
            }
        }
            ?: emptyList()
        val selected = target

        if (selected == null) {
            methods.value = methods.value?.copy(methods = actions)
            return
        }
        // With no pending payment loaded, it returns here and the list stays as it was.
        val amount = pendingPayment.value?.amount?.toString() ?: return
        confirmSelection(
            amount, selected,
            actions,
            methods.value?.hasValidCreditCard ?: false
        )
    }

    /**
     * Uses num as the amount when given, otherwise the stored pending amount.
     */
    fun requestTransaction(num:Int?=null) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.sendRequest(
                accessToken, user.uuid,
                null, "transaction", num?.let{num.toString()} ?: pendingPayment.value?.amount?.toString()
            )
            handleResult(response, { e ->
                resultState.value =
                    WalletErrorInfo(ResultType.SystemFatalError, e.walletErrorCode)
            }, { e ->
                resultState.value =
                    WalletErrorInfo(ResultType.SystemFatalError, e.walletErrorCode)
            }, {}, { loading.value = false }) { details ->
                val items = mutableListOf<ActionState>()
                // Methods of unknown type, and credit cards whose data is not
                // CreditCardPayTypeData, are dropped from the list.
                for (item in details.payTypes) {
                    val action: ActionState? = when (PaymentMethodType.from(item.payType)) {
                        PaymentMethodType.CreditCard -> (item.payTypeData as? CreditCardPayTypeData)?.let { card ->
                            CreditCardTransaction(
                                item.uuid, item.isDefault, PaymentMethodType.CreditCard, item.isExpired,
                                card.cardBrand, card.issuer, formatCodePair(card.firstSix, card.lastFour),
                                null, card.coBrandedCardData?.name
                            )
                        }

                        PaymentMethodType.StoredValue -> {
                            // Missing stored-value data still yields an entry, with balance 0 and
                            // an empty account.
                            val storedValue = item.payTypeData as? StoredValuePayTypeData
                            StoredValueTransaction(
                                item.uuid, item.isDefault, PaymentMethodType.StoredValue, storedValue?.balance ?: 0,
                                Currency.fromCode(storedValue?.currency), storedValue?.account ?: "",
                                storedValue?.imageUrl
                            )
                        }

                        else -> null
                    }
                    if (action != null) {
                        items.add(action)
                    }
                }
                // The flag counts only credit cards that are not expired; expired cards stay in
                // the list.
                val hasValidCreditCard = items.any { it is CreditCardTransaction && !it.isExpired }
                // the default credit card gets its instalment options before the list is shown
                val defaultCard = items.filterIsInstance<CreditCardTransaction>().firstOrNull { it.isSelected }
                // Without a selected default card the list is published at once; otherwise it is
                // published only after confirmSelection succeeds, and not at all when no pending
                // payment is stored.
                if (defaultCard == null) {
                    methods.value = TransactionPaymentMethod(hasValidCreditCard, items)
                } else {
                    pendingPayment.value?.let { record ->
                        confirmSelection(record.amount.toString(), defaultCard, items, hasValidCreditCard)
                    }
                }
            }
        }
    }

    /**
     * Looks up a transaction by its wallet id and turns its final status into a navigation result
     * that carries the stored statusMessage.
     */
    fun fetchTransactionById(walletTransactionId: String) {
        viewModelScope.launch {
            loading.value = true
            val response = repository.archiveItem(
                accessToken, user.uuid, "WalletTransactionId", walletTransactionId
            )
            handleResult(
                response,
                { e ->
                    ErrorCodeParser.parse(e.info.body.errorCode)
                    resultState.value = WalletErrorInfo(ResultType.SystemFatalError, e.walletErrorCode)
                },
                { e -> resultState.value = WalletErrorInfo(ResultType.SystemFatalError, e.walletErrorCode) },
                {},
                { loading.value = false },
                { result ->
                    val currency = Currency.fromCode(result.currency)
                    val payment = methods.value?.methods?.firstOrNull { it.isVisible() }
                    val finished =
                        result.finishedAt?.let { parseIsoDateTime(it) }?.let { formatDate(it) }
                    when (PaymentStatus.fromCode(result.status)) {
                        PaymentStatus.Success -> {
                            // Falls back to CreditCard when no visible method is in the list.
                            val action = payment?.getAction() ?: PaymentMethodType.CreditCard
                            // The original amount prefers the stored pending amount and falls back
                            // to the transaction amount.
                            navigation.value = PayResult.Success(
                                formatCurrencyAmount(
                                    pendingPayment.value?.amount ?: result.amount,
                                    currency
                                ), formatCurrencyAmount(
                                    result.amount,
                                    currency
                                ),
                                action, result.payTypeData, finished, statusMessage
                            )
                        }

                        PaymentStatus.Cancel -> navigation.value =
                            PayResult.Timeout(statusMessage)

                        PaymentStatus.Fail -> navigation.value = PayResult.Fail(statusMessage)
                        else -> navigation.value = PayResult.Error(statusMessage)
                    }
                }
            )
        }
    }

    /**
     * Loads instalment options for one card and then publishes the whole list, so a failed request
     * leaves methods unchanged.
     */
    fun confirmSelection(
        amount: String, action: CreditCardTransaction, rawList: List<ActionState>,
        hasSavedCard: Boolean
    ) {
        viewModelScope.launch {
            loading.value = true
            val detailResponse = repository.sendUpdate(accessToken, user.uuid, action.uuid, amount)
            handleResult(
                detailResponse,
                { e ->
                    resultState.value =
                        WalletErrorInfo(ResultType.fromSubmit(ErrorCodeParser.parse(e.info.body.errorCode)), e.walletErrorCode)
                },
                { e -> resultState.value = WalletErrorInfo(ResultType.SystemFatalError, e.walletErrorCode) },
                {},
                { loading.value = false },
                { detail ->
                    val instalments = detail.details.paymentInfos
                    // Only the matching card gets the instalments, with the first option
                    // preselected; null instalments leave the selection null.
                    val updatedItems = rawList.map { selected ->
                        if (selected == action && selected is CreditCardTransaction)
                            selected.copy(
                                instalments = instalments,
                                selectInstalment = instalments?.firstOrNull()
                            )
                        else
                            selected
                    }

                    methods.value = TransactionPaymentMethod(hasSavedCard, updatedItems)
                }
            )
        }
    }

    /**
     * Strictly earlier than now counts as expired, so a timestamp equal to the current millisecond
     * does not.
     */
    fun isExpired(timestamp: Long): Boolean = timestamp < System.currentTimeMillis()

    /**
     * A card is payable unless it is expired; stored value is payable when its balance covers the
     * amount, for example balance 500 and amount 500 pass but 499 does not; any other type is not
     * payable.
     */
    private fun isPayable(action: ActionState, amount: Int): Boolean = when (action) {
        is CreditCardTransaction -> !action.isExpired
        is StoredValueTransaction -> action.amount >= amount
        else -> false
    }

    companion object {}

    init {
        // Each source recomputes only when the other already has a value, and canPay becomes false
        // when no method is visible.
        canPay.addSource(getPendingPayment()) { record ->
            methods.value?.let { data ->
                val action = data.methods.firstOrNull { it.isVisible() }
                canPay.value = action?.let { isPayable(it, record.amount) } ?: false
            }
        }
        canPay.addSource(getMethodsLiveData()) { data ->
            pendingPayment.value?.let { record ->
                val action = data.methods.firstOrNull { it.isVisible() }
                canPay.value = action?.let { isPayable(it, record.amount) } ?: false
            }
        }
    }
}
