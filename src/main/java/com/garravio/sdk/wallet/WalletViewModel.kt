package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts loading cards as soon as it is constructed.
 */
internal class WalletViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User,
) : WalletViewModel3() {

    private var busy = false
    var pendingValue: String? = null

    val walletColorData = MutableLiveData<WalletThemeColor>()
    val loadingData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<WalletErrorInfo<DialogErrorType>?>()
    val cardItems = MutableLiveData<List<CreditCardManageItemData>>()
    val providerItems = MutableLiveData<List<AddCardEntry>>()
    val urlData = MutableLiveData<String>()
    val actionData = MutableLiveData<CardActionType?>()

    fun applyWalletColor(walletColor: WalletColor) {
        // Color.parseColor throws IllegalArgumentException on an unparseable colour string.
        walletColorData.value = WalletThemeColor(
            primary = Color.parseColor(walletColor.primaryColor),
            minor = Color.parseColor(walletColor.minorColor),
            highlight = Color.parseColor(walletColor.highlightColor),
        )
        themeColor.value = walletColorData.value
    }

    init {
        loadCreditCards()
    }

    /**
     * Shows loading before the coroutine starts; onFinish in runRequest turns it off for any
     * outcome.
     */
    fun loadCreditCards() {
        loadingData.value = true
        viewModelScope.launch {
            val response = repo.sendRequest(accessToken, user.uuid, "CreditCard")
            runRequest(response, { DialogErrorType.SystemFatalError }) { data ->
                cardItems.value = data.payTypes.mapToCardItems()
                loadingData.value = false
            }
        }
    }

    // Handles the response; API errors are mapped by mapError, exceptions become a fatal error.
    private suspend fun <T : TextHolderBase> runRequest(
        response: WalletResult2<T>,
        mapError: (String) -> DialogErrorType?,
        onSuccessFinally: () -> Unit = {},
        onSuccess: (T) -> Unit,
    ) {
        handleResult(
            response,
            { failure ->
                val error = mapError(failure.info.body.errorCode)
                // A null mapping clears errorData instead of posting, so codes the mapper does
                // not recognise show no error.
                errorData.value = if (error != null) WalletErrorInfo(error, failure.walletErrorCode) else null
            },
            { errorData.value = WalletErrorInfo(DialogErrorType.SystemFatalError, it.walletErrorCode) },
            onFinished = {
                loadingData.value = false
                onSuccessFinally()
            },
            onSuccess = { onSuccess(it) },
        )
    }

    /**
     * Keeps only usable credit cards and turns each into a list row.
     */
    fun List<PaymentMethod2>.mapToCardItems(): List<CreditCardManageItemData> =
        mapNotNull { item ->
            val type = PayType2.from(item.payType)
            // Non-credit-card methods, or credit-card entries without CreditCardPayTypeData, are
            // dropped by mapNotNull.
            if (type == PayType2.CreditCard && item.payTypeData is CreditCardPayTypeData) {
                val card = item.payTypeData
                CreditCardManageItemData(
                    uuid = item.uuid,
                    bank = card.issuer,
                    tag = card.coBrandedCardData?.name,
                    isDefault = item.isDefault,
                    isExpired = item.isExpired,
                    cardNumber = splitCardDigits(card.firstSix, card.lastFour),
                    cardBrand = card.cardBrand,
                    hasInstalmentEntry = card.canApplyForInstalmentPlan,
                )
            } else null
        }

    // Pads both parts to eight characters with '*' and splits them into groups of four.
    fun splitCardDigits(bin: String, last4: String): List<String> =
        bin.padEnd(8, '*').chunked(4) + last4.padStart(8, '*').chunked(4)

    fun setDefault(item: CreditCardManageItemData) {
        // Guards against overlapping set-default requests; busy is cleared only through
        // onSuccessFinally, which runRequest passes into onFinish.
        if (busy) return
        busy = true
        viewModelScope.launch {
            loadingData.value = true
            val response = repo.verifyCard(accessToken, user.uuid, item.uuid, "CreditCard")
            runRequest(
                response,
                { DialogErrorType.SetDefaultFail },
                onSuccessFinally = { busy = false },
            ) {
                // Only the local list is patched: the chosen card becomes default and any previous
                // default is cleared, so at most one item stays default without reloading.
                cardItems.value = cardItems.value?.map {
                    when {
                        it.uuid == item.uuid -> it.copy(isDefault = true)
                        it.isDefault -> it.copy(isDefault = false)
                        else -> it
                    }
                }
                actionData.value = CardActionType.SetDefault
                // Resetting to null right after posting makes the action a one-shot signal; an
                // observer attached later sees null, not a stale action to replay.
                actionData.value = null
            }
        }
    }

    fun verifyCode(code: String?) {
        val uuid = pendingValue
        // Needs both a non-empty code and a pending uuid; otherwise nothing is sent and loading is
        // never shown.
        if (code.isNullOrEmpty() || uuid.isNullOrEmpty()) return
        loadingData.value = true
        viewModelScope.launch {
            val response = repo.removeItem(accessToken, user.uuid, uuid, code)
            runRequest(response, { DialogErrorType.Reselect }) {
                actionData.value = CardActionType.Delete
                // Reloading sets loadingData true again and refreshes the list so the removed card
                // disappears.
                loadCreditCards()
                actionData.value = null
            }
        }
    }

    fun buildProviderList(defaultAddCreditCardTitle: String, extraProviders: List<ExtraCardBindProvider>) {
        val providers = mutableListOf<AddCardEntry>()
        providers += extraProviders.map { AddCardEntry(title = it.buttonDisplayedName, provider = it.provider, payType = it.payType) }
        // The default entry always comes last, after any extra providers.
        providers += AddCardEntry(title = defaultAddCreditCardTitle, provider = "Default", payType = "CreditCard")
        providerItems.value = providers
    }

    fun getCardEntry(provider: String) {
        // "Default" is the value added by buildProviderList; it opens the built-in page directly
        // with no request.
        if (provider == "Default") {
            urlData.value = repo.domain + "wallet/credit-card"
            return
        }
        loadingData.value = true
        viewModelScope.launch {
            val response = repo.updateMeta(accessToken, user.uuid, "CreditCard", provider)
            runRequest(response, { DialogErrorType.MethodNotSupport }) { result ->
                urlData.value = result.redirectUrl
            }
        }
    }

    val text = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()

    val themeColor = MutableLiveData<WalletThemeColor>()

    private val _pageState = MutableLiveData<StoredValueState>()

    /**
     * 付款頁狀態，包含付款模式、線下及線上儲值相關狀態。
     */
    val pageState: LiveData<StoredValueState>
        get() = _pageState

    val isInstoreSelected: LiveData<Boolean> = pageState.map { state ->
        state.type == PaymentMode.Instore
    }

    private val _grantRequired = MutableLiveData<Boolean>()
    /**
     * 是否需要取得 grant
     */
    val grantRequired: LiveData<Boolean> = _grantRequired

    private val _isBusy = MutableLiveData<Boolean>()
    val isBusy: LiveData<Boolean> = _isBusy

    private val _errorHint = MutableLiveData<WalletErrorInfo<ErrorCode>?>()
    val errorHint: LiveData<WalletErrorInfo<ErrorCode>?> = _errorHint

    private val _walletState = MutableLiveData<TransactionResponse?>()
    val walletState: LiveData<TransactionResponse?> = _walletState

    private val _typeSwitchDialogData = MutableLiveData<CardSwitchDialogData?>()
    val typeSwitchDialogData: LiveData<CardSwitchDialogData?> = _typeSwitchDialogData

    private val defaultState = StoredValueState(
        offlineState = StoredValueOfflineState(
            cardsState = StoredValueCardsState(onSelect = { index: Int ->
                setPendingCard(index)
            }),
            onRefresh = {
                startPayment()
            }
        ),
        onlineState = StoredValueOnlineState(
            onOptionClick = { optionIndex: Int ->
                // The screen reports the index of the option; its amount becomes the deposit.
                _pageState.value?.onlineState?.options?.getOrNull(optionIndex)?.let {
                    setDepositAmount(it.amount)
                }
            },
            appendDigit = { digit: Int ->
                appendDigit(digit)
            },
            backDigit = {
                removeLastDigit()
            },
            onConfirmClick = {
                submitPayment()
            },
            onCreditCardSwitchClick = {
                showCreditCardSwitch()
            },
            onStoredCardSwitchClick = {
                showStoredCardSwitch()
            }
        ),
        onTypeSwitch = { mode: PaymentMode ->
            setPaymentMode(mode)
        }
    )

    private var idType = StoredValueIdType.MembershipCard
    private var balanceReqId = UUID.randomUUID().toString()
    private var paymentReqId = UUID.randomUUID().toString()
    private var pendingCard: Int? = null
    private var grant: String? = null
    private var connectionId: String? = null
    private var defaultUuid: String? = null
    private var requestRetryWhenGetGrant = false
    var walletTransactionId: String? = null
    private var pollingJob: Job? = null
    private var countdownTimer: CountDownTimer? = null

    private fun queryBalance(cardUuid: String, grant: String) {
        _isLoading().value = true
        viewModelScope.launch {

            val result = repo.queryBalance(
                accessToken,
                user.uuid,
                balanceReqId,
                cardUuid,
                grant
            )

            handleResult(
                result,
                onError = {
                    _errorHint.value = WalletErrorInfo(ErrorCode.QRCodeError)
                },
                onFail = {
                    _grantRequired.value = true
                },
                onFinished = {
                    isLoading.value = false
                },
                onSuccess = { balance ->
                    balanceReqId = UUID.randomUUID().toString()
                    fetchQrCode(balance.transactionCode ?: "")
                    startCountdown((balance.expiredSeconds ?: 0) * 1000L)
                    startPolling()
                }
            )
        }

    }

    private fun _isLoading(): MutableLiveData<Boolean> = isLoading

    private fun List<PaymentMethod2>.toCards(): List<StoredCardCode> =
        ArrayList<StoredCardCode>().apply {
            for (payMethod in this@toCards) {
                if (PayType2.from(payMethod.payType) == PayType2.StoredValue) {
                    val data = payMethod.payTypeData as? StoredValuePayTypeData
                    add(
                        StoredCardCode(
                            payMethod.uuid,
                            data?.account ?: "",
                            data?.imageUrl ?: "",
                            payMethod.isDefault,
                            Currency.fromCode(data?.currency),
                            data?.balance ?: 0,
                            data?.title ?: "",
                            ArrayList<StoredValueIdConnection>().apply {
                                for (conn in payMethod.connections) {
                                    val id = conn.value
                                    // Connections with a null or empty value are dropped; an
                                    // unknown type falls back to MembershipCard.
                                    if (!id.isNullOrEmpty()) {
                                        val t = StoredValueIdType.fromValue(conn.type)
                                            ?: StoredValueIdType.MembershipCard
                                        StoredValueIdConnection(t, id)
                                            .also { add(it) }
                                    }
                                }
                            })
                    )
                }
            }
        }

    private fun startCountdown(millis: Long) {
        // Cancels any earlier timer so two timers never write the countdown at once.
        resetCountdown()
        val timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val state = _pageState.value ?: defaultState
                _pageState.value = state.copy(
                    offlineState = state.offlineState?.copy(countdown = formatCountdown(millisUntilFinished))
                )
            }

            // On expiry, polling stops and regeneration is disabled; a new code needs
            // startPayment.
            override fun onFinish() {
                stopPolling()
                resetCountdown()
            }
        }
        countdownTimer = timer
        timer.start()
    }

    fun requestCard(code: String, type: IdType, user3times: Boolean = true, stopPayment: Boolean = false) {
        viewModelScope.launch {
            val result = repo.archiveItem(accessToken, user.uuid, type.name, code)
            handleResult(
                result,
                onError = {
                    if (user3times) {
                        _errorHint.value = WalletErrorInfo(ErrorCode.TransactionVerifyError)
                    }
                },
                onFinished = {
                    if (stopPayment) {
                        stopPolling()
                    }
                },
                onSuccess = { state ->
                    _walletState.value = state
                }
            )
        }
    }

    private fun fetchQrCode(code: String) {
        isLoading.value = true

        viewModelScope.launch {
            val state = _pageState.value ?: defaultState
            var qrCodeStr = code
            val qrCodeData: ImageBitmap? = withContext(Dispatchers.Default) {
                // 產生失敗時清空付款碼
                runCatching { QrCodeRenderer().render(qrCodeStr, BarcodeFormat2.QR_CODE)!!.asImageBitmap() }.getOrElse {
                    // A failed render blanks the pay code as well as the image, so the empty check
                    // below reports the error and polling (which reads payCode) does not query an
                    // unrenderable code.
                    qrCodeStr = ""
                    null
                }
            }

            _pageState.value = state.copy(
                offlineState = state.offlineState?.copy(
                    payCode = qrCodeStr,
                    payImage = qrCodeData
                )
            )
            if (qrCodeStr.isEmpty()) {
                _errorHint.value = WalletErrorInfo(ErrorCode.QRCodeError)
            }
            isLoading.value = false
        }
    }

    fun List<PaymentMethod2>.toCreditCardCodes(): List<CreditCardCode> =
        ArrayList<CreditCardCode>().apply {
            for (payMethod in this@toCreditCardCodes) {
                if (PayType2.from(payMethod.payType) == PayType2.CreditCard) {
                    val data = payMethod.payTypeData as? CreditCardPayTypeData
                    if (data != null) {
                        CreditCardCode(
                            uuid = payMethod.uuid,
                            cardType = CardBrand.from(data.cardBrand),
                            bank = data.issuer,
                            isDefault = payMethod.isDefault,
                            firstHalf = data.firstSix.padEnd(8, '*').chunked(4).joinToString(" "),
                            secondHalf = data.lastFour.padStart(8, '*').chunked(4).joinToString(" "),
                            isExpired = payMethod.isExpired
                        ).also {
                            add(it)
                        }
                    }
                }
            }
        }

    private fun Date.formatDate(): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(this)

    private fun formatCountdown(timeLeft: Long): String? {
        // Whole seconds are truncated; below one second total is 0 and the countdown text becomes
        // null.
        val total = timeLeft / 1000
        val min = total / 60
        val sec = total % 60
        return when {
            total == 0L -> null
            // Example: 125000 ms gives "02:05"; 45000 ms gives "45" with no minutes part.
            min > 0 -> "%02d:%02d".format(min, sec)
            else -> "$total"
        }
    }

    private fun startPolling() {
        // Guard keeps a single polling loop; calling this again while one is active would
        // otherwise launch parallel queries every 3 seconds.
        if (pollingJob?.isActive == true) {
            return
        }
        pollingJob.let {
            if (it != null) {
                it.start()
            } else {
                pollingJob = viewModelScope.launch {
                    delay(3000)
                    // Loops until cancelled by stopPolling, which runs on countdown finish, on
                    // switching to Online, on a new payment start, or when requestCard is called
                    // with stopPayment.
                    while (true) {
                        // Reads the latest page state on every pass, so a regenerated pay code is
                        // picked up without restarting the job; a null code skips the query but
                        // keeps the loop alive.
                        _pageState.value?.offlineState?.payCode?.let { code ->
                            // 根據支付碼查詢卡片
                            requestCard(code, IdType.QRCode, user3times = false)
                        }

                        delay(3000)
                    }
                }
            }
        }
    }

    fun setPendingCard(cardIndex: Int) {
        pendingCard = cardIndex
        if (grant == null) {
            _grantRequired.value = true
        } else {
            startPayment()
        }
    }

    private fun resetCountdown() {
        countdownTimer?.cancel()
        val state = _pageState.value ?: defaultState
        _pageState.value = state.copy(
            offlineState = state.offlineState?.copy(
                countdown = null,
                canRegeneratePayCode = false
            )
        )
    }

    /**
     * 設定 grant
     * @param grant
     */
    fun setGrant(grant: String) {
        this.grant = grant
        onModeChanged()
        // 將確認訂單
        if (requestRetryWhenGetGrant) {
            submitPayment()
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    fun applySettings(data: StoredValuesSettings) {
        val state = _pageState.value ?: defaultState
        val currency = Currency.fromCode(data.currency)
        _pageState.value = state.copy(
            onlineState = state.onlineState?.copy(
                currency = currency,
                upperLimit = StoredValueDisplay(formatCurrencyAmount(data.depositUpperLimit, currency), data.depositUpperLimit),
                lowerLimit = StoredValueDisplay(formatCurrencyAmount(data.depositLowerLimit, currency), data.depositLowerLimit),
                totalLimit = StoredValueDisplay(formatCurrencyAmount(data.depositTotalLimit, currency), data.depositTotalLimit),
                options = data.depositOptions.map { record ->
                    StoredValueDisplay(formatCurrencyAmount(record, currency), record)
                }
            )
        )
    }


    fun setPreferredCard(connectionId: String?, idType: String?, defaultUuid: String?) {
        this.connectionId = connectionId
        // An unknown id type keeps the previous idType rather than resetting it.
        StoredValueIdType.fromValue(idType)?.let { type ->
            this.idType = type
        }
        this.defaultUuid = defaultUuid
    }

    fun onTransactionVerify(showDialog: Boolean) {
        walletTransactionId = null
        if (showDialog) {
            _errorHint.value = WalletErrorInfo(ErrorCode.TransactionVerifyError)
        }
    }

    fun setDepositAmount(depositAmount: Int) {
        val state = _pageState.value ?: defaultState
        _pageState.value = state.copy(
            onlineState = state.onlineState?.copy(depositAmount = depositAmount)
        )
        updateChargeStatus()
    }

    fun startDeposit(isNetworkChange: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val result = repo.fetchProfile()
            handleResult(
                result,
                onFinished = {
                    isLoading.value = false
                },
                onSuccess = { settings ->
                    applySettings(settings.storedValuesSetting)
                    setPaymentMode(PaymentMode.Instore)
                }
            )
        }
    }

    fun removeLastDigit() {
        val state = _pageState.value ?: defaultState
        val online = state.onlineState
        _pageState.value = state.copy(
            onlineState = online?.copy(
                depositAmount = online.depositAmount?.let { amount ->
                    // 只剩一位數時清空金額
                    if (amount.toString().length != 1) amount / 10 else null
                }
            )
        )
        updateChargeStatus()
    }

    fun setOnlineCardIndex(cardIndex: Int) {
        val state = _pageState.value ?: defaultState
        _pageState.value = state.copy(
            onlineState = state.onlineState?.copy(currentCardIndex = cardIndex)
        )
    }

    fun updateChargeStatus() {
        val state = _pageState.value ?: defaultState
        // Any missing piece leaves isOverLimit at its previous value instead of clearing it.
        val currentAmount = state.currentCard?.amount ?: return
        val online = state.onlineState ?: return
        val maximumTotal = online.totalLimit ?: return
        val targetAmount = online.depositAmount ?: return
        _pageState.value = state.copy(
            onlineState = online.copy(
                isOverTotalLimit = targetAmount + currentAmount > maximumTotal.amount
            )
        )
    }

    fun selectStoredCard(cardIndex: Int) {
        val state = _pageState.value ?: defaultState
        _pageState.value = state.copy(currentCardIndex = cardIndex)
        updateChargeStatus()
    }

    fun onRetry() {
        walletTransactionId?.let { id ->
            requestCard(id, IdType.WalletTransactionId)
        }
    }

    fun showCreditCardSwitch() {
        val items = _pageState.value?.onlineState?.cards?.map { card ->
            CreditCardSwitchData(
                getCardIcon(card.cardType),
                card.bank,
                mutableListOf(card.firstHalf, card.secondHalf).joinToString(" "),
                !card.isExpired
            )
        }
        val index = _pageState.value?.onlineState?.currentCardIndex
        if (items != null && index != null) {
            _typeSwitchDialogData.value = CardSwitchDialogData(PayType2.CreditCard, index, items)
        }
    }

    fun showStoredCardSwitch() {
        val items = _pageState.value?.cards?.map { card ->
            StoredValueSwitchData(card.imageUrl, card.title, card.cardNumber)
        }
        val index = _pageState.value?.currentCardIndex
        if (items != null && index != null) {
            _typeSwitchDialogData.value = CardSwitchDialogData(PayType2.StoredValue, index, items)
        }
    }

    fun getCardIcon(cardType: CardBrand?): Int = when (cardType) {
        null -> R.drawable.icon_credit_card
        CardBrand.UnionPay -> R.drawable.icon_unionpay
        CardBrand.Visa -> R.drawable.icon_visa
        CardBrand.JCB -> R.drawable.icon_jcb
        CardBrand.MasterCard -> R.drawable.icon_master
    }

    /**
     * 依序以連結的會員識別、指定卡片、預設卡片找出目前卡片的位置，都沒有時取第一張
     */
    fun onFindCurrentCard(cards: List<StoredCardCode>): Int? {
        val fallback = if (cards.isEmpty()) null else 0
        var connectionIndex: Int? = null
        var uuidIndex: Int? = null
        var defaultIndex: Int? = null
        cards.forEachIndexed { index, card ->
            val connection = card.connections.firstOrNull { conn ->
                conn.id == connectionId && conn.idType == idType
            }
            // Each null check keeps the first match only, so later duplicates cannot override it.
            if (connection != null && connectionIndex == null) {
                connectionIndex = index
            }
            if (card.uuid == defaultUuid && uuidIndex == null) {
                uuidIndex = index
            }
            if (card.isDefault && defaultIndex == null) {
                defaultIndex = index
            }
        }
        // Priority is a connection match, then the preferred uuid, then the card flagged default,
        // then the first card; an empty list gives null.
        return connectionIndex ?: uuidIndex ?: defaultIndex ?: fallback
    }

    fun onReset() {
        _grantRequired.value = false
        _isBusy.value = false
        // Clears one-shot events so observers do not replay them after a reset.
        _errorHint.value = null
        text.value = null
        _typeSwitchDialogData.value = null
        _walletState.value = null
    }

    fun startPayment() {
        val state = _pageState.value ?: defaultState
        val cardIndex = pendingCard ?: state.currentCardIndex
        // The pending card is consumed once, so a later refresh falls back to the selected index
        // rather than reusing a stale pick.
        pendingCard = null
        // Polling and the countdown belong to the previous pay code, so both stop before the code
        // is cleared.
        stopPolling()
        resetCountdown()
        _pageState.value = state.copy(
            currentCardIndex = cardIndex,
            offlineState = state.offlineState?.copy(
                payCode = null,
                payImage = null,
                countdown = null,
                canRegeneratePayCode = false
            )
        )
        updateChargeStatus()
        // Uses cards from the state read before the copy, which carries the same list; an index
        // past the end of that list throws here.
        val cardUuid = cardIndex?.let { index ->
            state.cards?.get(index)?.uuid
        }
        // Without a grant nothing is queried; callers such as setPendingCard and setPaymentMode
        // raise grantRequired first.
        grant?.let { _grant ->
            if (cardUuid != null) {
                queryBalance(cardUuid, _grant)
            } else if (state.cards == null) {
                fetchPaymentMethods(PayType2.StoredValue)
            }
        }
    }

    fun appendDigit(digit: Int) {
        val state = _pageState.value ?: defaultState
        val online = state.onlineState
        val amount = online?.depositAmount
        val isOverLimit = online?.isOverTotalLimit ?: false
        val topUpLimit = online?.upperLimit?.amount
        val newAmount = when {
            amount == null -> digit
            // Digits are ignored once the amount already exceeds the top-up limit or the wallet
            // total limit, so the amount can pass the limit by at most one appended digit before
            // freezing. Example: limit 500, amount 60 becomes 600, then stays 600.
            topUpLimit != null && amount > topUpLimit || isOverLimit -> amount
            else -> amount * 10 + digit
        }
        _pageState.value = state.copy(
            onlineState = state.onlineState?.copy(depositAmount = newAmount)
        )
        updateChargeStatus()
    }

    fun onModeChanged() {
        val state = _pageState.value ?: defaultState
        when (state.type) {
            // No mode yet means settings were never loaded; startDeposit loads them and then
            // switches to Instore.
            null -> startDeposit(false)
            PaymentMode.Instore -> startPayment()
            PaymentMode.Online -> {
                // Credit cards are fetched once; a non-null list, even empty, is kept.
                if (_pageState.value?.onlineState?.cards == null) {
                    fetchPaymentMethods(PayType2.CreditCard)
                }
            }
        }
    }

    fun fetchPaymentMethods(selectType: PayType2) {
        isLoading.value = true
        viewModelScope.launch {
            val result = repo.sendRequest(
                accessToken,
                user.uuid,
                selectType.name,
                "transaction"
            )
            handleResult(
                result,
                onError = {
                    _isBusy.value = true
                },
                onFail = {
                    _grantRequired.value = true
                },
                onFinished = {
                    isLoading.value = false
                },
                onSuccess = { bundle ->
                    val methods = bundle.payTypes
                    val state = _pageState.value ?: defaultState
                    if (selectType == PayType2.StoredValue) {
                        val cards = methods.toCards()
                        _pageState.value = state.copy(
                            cards = cards,
                            currentCardIndex = onFindCurrentCard(cards)
                        )
                        // Starts the payment on the newly resolved card so the pay code matches
                        // the refreshed list.
                        startPayment()
                    } else if (selectType == PayType2.CreditCard) {
                        val creditCards = methods.toCreditCardCodes()
                        _pageState.value = state.copy(
                            onlineState = state.onlineState?.copy(
                                cards = creditCards,
                                currentCardIndex = if (creditCards.isEmpty()) null else 0
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * 設定付款方式，將更新付款碼
     *
     * @param mode 付款模式
     */
    fun setPaymentMode(mode: PaymentMode) {
        val state = _pageState.value ?: defaultState
        when (mode) {
            PaymentMode.Instore -> {
                if (grant == null) {
                    _grantRequired.value = true
                } else {
                    startPayment()
                }
            }
            PaymentMode.Online -> {
                //
                // 初始化付款資訊
                //
                if (state.onlineState?.cards == null) {
                    fetchPaymentMethods(PayType2.CreditCard)
                }

                stopPolling()
            }
        }

        // Mode is written last over the state read at entry, so page updates made synchronously
        // above (e.g. by startPayment) may be overwritten; asynchronous results land later and
        // survive.
        _pageState.value = state.copy(type = mode)
    }

    private fun submitPayment() {
        val state = _pageState.value ?: defaultState
        val cardUuid = state.currentCard?.uuid
        val online = state.onlineState
        val paymentUuid = online?.currentCard?.uuid
        val amount = online?.depositAmount
        // Falls back to TWD when settings have not supplied a currency.
        val code = online?.currency?.code ?: Currency.TWD.code
        val _grant = grant
        if (_grant == null) {
            _grantRequired.value = true
        } else if (cardUuid != null && paymentUuid != null && amount != null && amount > 0) {
            isLoading.value = true
            // Stays true until success, so setGrant resubmits this payment automatically after a
            // grant error.
            requestRetryWhenGetGrant = true

            // 發起付款請求
            viewModelScope.launch {
                val result = repo.submitPayment(
                    accessToken,
                    user.uuid,
                    paymentReqId,
                    cardUuid,
                    paymentUuid,
                    amount,
                    code,
                    _grant
                )
                handleResult(
                    result,
                    onError = {
                        _errorHint.value = WalletErrorInfo(ErrorCode.TransactionVerifyError)
                    },
                    onFail = {
                        _grantRequired.value = true
                    },
                    onFinished = {
                        isLoading.value = false
                    },
                    onSuccess = {
                        requestRetryWhenGetGrant = false
                        paymentReqId = UUID.randomUUID().toString()
                        fetchPaymentMethods(PayType2.StoredValue)
                    }
                )
            }
        }
    }

    companion object
}
