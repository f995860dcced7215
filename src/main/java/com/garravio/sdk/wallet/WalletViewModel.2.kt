package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

internal class WalletViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : WalletViewModel3() {

    val text = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()

    val themeColor = MutableLiveData<WalletThemeColor>()

    private val _pageState = MutableLiveData<WalletPageState>()

    /**
     * 付款頁狀態，包含付款模式、線下及線上儲值相關狀態。
     */
    val pageState: LiveData<WalletPageState>
        get() = _pageState

    val isInstoreSelected: LiveData<Boolean> = Transformations.map(pageState) { state ->
        state.mode == PaymentMode.Instore
    }

    private val _grantRequired = MutableLiveData<Boolean>()
    /**
     * 是否需要取得 grant
     */
    val grantRequired: LiveData<Boolean> = _grantRequired

    private val _isBusy = MutableLiveData<Boolean>()
    val isBusy: LiveData<Boolean> = _isBusy

    private val _errorHint = MutableLiveData<BaseEvent<ErrorCode2>>()
    val errorHint: LiveData<BaseEvent<ErrorCode2>> = _errorHint

    private val _walletState = MutableLiveData<WalletState>()
    val walletState: LiveData<WalletState> = _walletState

    private val _typeSwitchDialogData = MutableLiveData<TypeSwitchDialogData>()
    val typeSwitchDialogData: LiveData<TypeSwitchDialogData> = _typeSwitchDialogData

    private val defaultState = WalletPageState(
        offline = CardOffline(
            selectCardHandler = StoredValueCardSelect(onSelect = { index: Int ->
                setPendingCard(index)
            }),
            refreshHandler = {
                startPayment()
            }
        ),
        online = CardOnline(
            onOptionClick = { depositAmount: Int ->
                setDepositAmount(depositAmount)
            },
            appendDigit = { digit: Int ->
                appendDigit(digit)
            },
            backDigit = {
                removeLastDigit()
            },
            confirmHandler = {
                submitPayment()
            },
            switchCardHandler = { index: Int ->
                setOnlineCardIndex(index)
            },
            showCreditCardsHandler = {
                showCreditCardSwitch()
            },
            showStoredCardsHandler = {
                showStoredCardSwitch()
            }
        ),
        modeHandler = { mode: PaymentMode ->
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
                balanceReqId,
                user.uuid,
                cardUuid,
                grant
            )

            handleResult(
                result,
                onError = {
                    _errorHint.value = BaseEvent(ErrorCode2.QRCodeError)
                },
                onFailure = {
                    _grantRequired.value = true
                },
                onComplete = {
                    isLoading.value = false
                },
                onSuccess = { balance ->
                    balanceReqId = UUID.randomUUID().toString()
                    fetchQrCode(balance.payCode)
                    startCountdown(balance.expireMillis)
                    startPolling()
                }
            )
        }

    }

    private fun _isLoading(): MutableLiveData<Boolean> = isLoading

    private fun List<PaymentMethod2>.toCards(): List<StoredCard> =
        ArrayList<StoredCard>().apply {
            for (payMethod in this@toCards) {
                if (PayType2.from(payMethod.payType) == PayType2.StoredValue) {
                    val data = payMethod.payTypeData as? StoredValuePayTypeData
                    add(
                        StoredCard(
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
                    offline = state.offline?.copy(countdown = formatCountdown(millisUntilFinished))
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
            val result = repo.queryTransaction(accessToken, user.uuid, type.name, code)
            handleResult(
                result,
                onError = {
                    if (user3times) {
                        _errorHint.value = BaseEvent(ErrorCode2.TransactionVerifyError)
                    }
                },
                onComplete = {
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
                runCatching { getQRCode(qrCodeStr) }.getOrElse {
                    // A failed render blanks the pay code as well as the image, so the empty check
                    // below reports the error and polling (which reads payCode) does not query an
                    // unrenderable code.
                    qrCodeStr = ""
                    null
                }
            }

            _pageState.value = state.copy(
                offline = state.offline?.copy(
                    payCode = qrCodeStr,
                    payImage = qrCodeData
                )
            )
            if (qrCodeStr.isEmpty()) {
                _errorHint.value = BaseEvent(ErrorCode2.QRCodeError)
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
                            cardType = CardType.fromCode(data.cardBrand),
                            bank = data.issuer,
                            enabled = payMethod.isDefault,
                            firstSix = data.firstSix.padEnd(8, '*').chunked(4).joinToString(" "),
                            lastFour = data.lastFour.padStart(8, '*').chunked(4).joinToString(" "),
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
                        _pageState.value?.offline?.payCode?.let { code ->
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
            offline = state.offline?.copy(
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
            online = state.online?.copy(
                currency = currency,
                topUpLimit = AmountOption(formatAmount(data.depositUpperLimit, currency), data.depositUpperLimit),
                minimumTopUp = AmountOption(formatAmount(data.depositLowerLimit, currency), data.depositLowerLimit),
                maximumTotal = AmountOption(formatAmount(data.depositTotalLimit, currency), data.depositTotalLimit),
                depositOptionsInfo = data.depositOptions.map { record ->
                    AmountOption(formatAmount(record, currency), record)
                }
            )
        )
    }

    fun applyWalletColor(data: WalletColor) {
        themeColor.value = WalletThemeColor(
            Color.parseColor(data.primaryColor),
            Color.parseColor(data.minorColor),
            Color.parseColor(data.highlightColor)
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
            _errorHint.value = BaseEvent(ErrorCode2.TransactionVerifyError)
        }
    }

    fun setDepositAmount(depositAmount: Int) {
        val state = _pageState.value ?: defaultState
        _pageState.value = state.copy(
            online = state.online?.copy(depositAmount = depositAmount)
        )
        updateChargeStatus()
    }

    fun startDeposit(isNetworkChange: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val result = repo.fetchSettings(accessToken, user.uuid, isNetworkChange)
            handleResult(
                result,
                onComplete = {
                    isLoading.value = false
                },
                onSuccess = { settings ->
                    applySettings(settings)
                    setPaymentMode(PaymentMode.Instore)
                }
            )
        }
    }

    fun removeLastDigit() {
        val state = _pageState.value ?: defaultState
        val online = state.online
        _pageState.value = state.copy(
            online = online?.copy(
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
            online = state.online?.copy(currentCardIndex = cardIndex)
        )
    }

    fun updateChargeStatus() {
        val state = _pageState.value ?: defaultState
        // Any missing piece leaves isOverLimit at its previous value instead of clearing it.
        val currentAmount = state.currentCard?.balance ?: return
        val online = state.online ?: return
        val maximumTotal = online.maximumTotal ?: return
        val targetAmount = online.depositAmount ?: return
        _pageState.value = state.copy(
            online = online.copy(
                isOverLimit = targetAmount + currentAmount > maximumTotal.amount
            )
        )
    }

    fun selectStoredCard(cardIndex: Int) {
        val state = _pageState.value ?: defaultState
        _pageState.value = state.copy(selectedIndex = cardIndex)
        updateChargeStatus()
    }

    fun onRetry() {
        walletTransactionId?.let { id ->
            requestCard(id, IdType.WalletTransactionId)
        }
    }

    fun showCreditCardSwitch() {
        val items = _pageState.value?.online?.creditCards?.map { card ->
            TypeCreditSwitchData(
                getCardIcon(card.cardType),
                card.bank,
                mutableListOf(card.firstSix, card.lastFour).joinToString(" "),
                !card.isExpired
            )
        }
        val index = _pageState.value?.online?.currentCardIndex
        if (items != null && index != null) {
            _typeSwitchDialogData.value = TypeSwitchDialogData(PayType2.CreditCard, index, items)
        }
    }

    fun showStoredCardSwitch() {
        val items = _pageState.value?.cards?.map { card ->
            TypeStoredSwitchData(card.imageUrl, card.title, card.account)
        }
        val index = _pageState.value?.selectedIndex
        if (items != null && index != null) {
            _typeSwitchDialogData.value = TypeSwitchDialogData(PayType2.StoredValue, index, items)
        }
    }

    fun getCardIcon(cardType: CardType?): Int = when (cardType) {
        null -> R.drawable.icon_credit_card
        CardType.UnionPay -> R.drawable.icon_unionpay
        CardType.Visa -> R.drawable.icon_visa
        CardType.JCB -> R.drawable.icon_jcb
        CardType.MasterCard -> R.drawable.icon_master
    }

    /**
     * 依序以連結的會員識別、指定卡片、預設卡片找出目前卡片的位置，都沒有時取第一張
     */
    fun onFindCurrentCard(cards: List<StoredCard>): Int? {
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
        val cardIndex = pendingCard ?: state.selectedIndex
        // The pending card is consumed once, so a later refresh falls back to the selected index
        // rather than reusing a stale pick.
        pendingCard = null
        // Polling and the countdown belong to the previous pay code, so both stop before the code
        // is cleared.
        stopPolling()
        resetCountdown()
        _pageState.value = state.copy(
            selectedIndex = cardIndex,
            offline = state.offline?.copy(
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
        val online = state.online
        val amount = online?.depositAmount
        val isOverLimit = online?.isOverLimit ?: false
        val topUpLimit = online?.topUpLimit?.amount
        val newAmount = when {
            amount == null -> digit
            // Digits are ignored once the amount already exceeds the top-up limit or the wallet
            // total limit, so the amount can pass the limit by at most one appended digit before
            // freezing. Example: limit 500, amount 60 becomes 600, then stays 600.
            topUpLimit != null && amount > topUpLimit || isOverLimit -> amount
            else -> amount * 10 + digit
        }
        _pageState.value = state.copy(
            online = state.online?.copy(depositAmount = newAmount)
        )
        updateChargeStatus()
    }

    fun onModeChanged() {
        val state = _pageState.value ?: defaultState
        when (state.mode) {
            // No mode yet means settings were never loaded; startDeposit loads them and then
            // switches to Instore.
            null -> startDeposit(false)
            PaymentMode.Instore -> startPayment()
            PaymentMode.Online -> {
                // Credit cards are fetched once; a non-null list, even empty, is kept.
                if (_pageState.value?.online?.creditCards == null) {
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
                onFailure = {
                    _grantRequired.value = true
                },
                onComplete = {
                    isLoading.value = false
                },
                onSuccess = { methods ->
                    val state = _pageState.value ?: defaultState
                    if (selectType == PayType2.StoredValue) {
                        val cards = methods.toCards()
                        _pageState.value = state.copy(
                            cards = cards,
                            selectedIndex = onFindCurrentCard(cards)
                        )
                        // Starts the payment on the newly resolved card so the pay code matches
                        // the refreshed list.
                        startPayment()
                    } else if (selectType == PayType2.CreditCard) {
                        val creditCards = methods.toCreditCardCodes()
                        _pageState.value = state.copy(
                            online = state.online?.copy(
                                creditCards = creditCards,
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
                if (state.online?.creditCards == null) {
                    fetchPaymentMethods(PayType2.CreditCard)
                }

                stopPolling()
            }
        }

        // Mode is written last over the state read at entry, so page updates made synchronously
        // above (e.g. by startPayment) may be overwritten; asynchronous results land later and
        // survive.
        _pageState.value = state.copy(mode = mode)
    }

    private fun submitPayment() {
        val state = _pageState.value ?: defaultState
        val cardUuid = state.currentCard?.uuid
        val online = state.online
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
                    paymentReqId,
                    user.uuid,
                    cardUuid,
                    paymentUuid,
                    amount,
                    code,
                    _grant
                )
                handleResult(
                    result,
                    onError = {
                        _errorHint.value = BaseEvent(ErrorCode2.TransactionVerifyError)
                    },
                    onGrantError = {
                        _grantRequired.value = true
                    },
                    onComplete = {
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
}
