/*
 * Holds the stored value page's state in LiveData that the screen observes, and changes it only
 * through copies of storedValueState, falling back to defaultState before the first value. In the
 * store mode, a balance query for the chosen card yields a transaction code. That code is rendered
 * to a QR image, timed by a countdown and polled every three seconds until the countdown ends, the
 * mode switches to Online or the transaction ends. In the online mode, a deposit amount is built
 * digit by digit or from preset options, checked against the settings' limits, and submitted with
 * a credit card. Balance queries and payments need the grant; when it is missing or a call rejects
 * it, grantRequired is raised, and onGrantResult stores the new grant, reapplies the mode and
 * resubmits a pending payment. One-shot events stay set until consumeEvent clears them.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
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
 * The stored value page: top-up in a store with a pay code (Instore) or online from a credit card
 * (Online). Both need a grant (passcode); without one grantRequired asks the page for it.
 */
internal class StoredValueViewModel(
    val repo: WalletRepository,
    val accessToken: String,
    val user: User,
) : BaseWalletViewModel() {

    /**
     * Three parsed colors, set by applyThemeColor.
     */
    val themeColor = MutableLiveData<WalletThemeColor>()

    /**
     * 付款頁狀態，包含付款模式、線下及線上儲值相關狀態。
     */
    val storedValueState = MutableLiveData<StoredValueState>()

    /**
     * 是否需要取得 grant
     */
    val grantRequired = MutableLiveData<Boolean>()

    /** Drives the activity's shared progress indicator. */
    val loadingFlag = MutableLiveData<Boolean>()

    /** Drives the page's own progress bar while a transaction is looked up. */
    val progressVisible = MutableLiveData<Boolean>()

    /**
     * Error dialog to show; null again once consumeEvent runs.
     */
    val dialogEvent = MutableLiveData<WalletErrorInfo<ErrorCode>?>()

    val storedValueResult = MutableLiveData<WalletState?>()

    val cardSwitchEvent = MutableLiveData<CardSwitchDialogData?>()

    /** The payment page of a pending online top-up. */
    val paymentUrl = MutableLiveData<String?>()

    val addCardRequested = MutableLiveData<Boolean>()

    /**
     * Fallback read by every state update while storedValueState has no value yet; each callback
     * object in it is built with this view model.
     */
    val defaultState = StoredValueState(
        offlineState = StoredValueOfflineState(
            cardsState = StoredValueCardsState(onSelect = StoredValueCardSelectRef(this)),
            onRefresh = RefreshPageRef(this)
        ),
        onlineState = StoredValueOnlineState(
            appendDigit = AppendDigitRef(this),
            backDigit = BackDigitRef(this),
            onOptionClick = OptionClickRef(this),
            onAddCardClick = AddCreditCardRef(this),
            onStoredCardSwitchClick = SwitchStoredValueCardRef(this),
            onCreditCardSwitchClick = SwitchCreditCardRef(this),
            onConfirmClick = ConfirmRef(this)
        ),
        onTypeSwitch = TypeSwitchRef(this)
    )

    /**
     * Kind of member id that, together with connectionId, picks the card in currentIndexFor;
     * loadStoredValue replaces it only with a known type.
     */
    private var idType = StoredValueIdType.MembershipCard
    /**
     * Request id for balance queries; it is replaced only after a successful query, so a query
     * repeated after a failure sends the same id.
     */
    private var balanceReqId = UUID.randomUUID().toString()
    /**
     * Request id for submitPayment; it changes only through setSessionId, so resubmits of the same
     * payment carry the same id.
     */
    private var paymentReqId = UUID.randomUUID().toString()
    /**
     * Card index chosen while no grant was held; the next refreshPage uses it in place of the
     * current index and then clears it.
     */
    private var pendingCard: Int? = null
    private var grant: String? = null
    private var connectionId: String? = null
    private var defaultUuid: String? = null
    /**
     * Set when a payment is sent and kept through a grant failure, so onGrantResult knows to
     * resubmit.
     */
    private var requestRetryWhenGetGrant = false
    private var isOnlinePage = false
    /**
     * Guards submitPayment against a second request while one is in flight; the error and fail
     * branches clear it.
     */
    var isRequesting = false
    /**
     * Transaction of the online top-up; onPaySuccess looks it up and onPayResult forgets it.
     */
    var walletTransactionId: String? = null
    /**
     * The polling loop; startPolling does not start a second one while this one is active.
     */
    private var pollingJob: Job? = null
    /**
     * Running pay-code countdown; resetCountdown cancels it before a new one starts.
     */
    var countDownTimer: CountDownTimer? = null

    /** A grant handed in with the page's arguments: kept for the first requests. */
    fun updateGrant(grant: String) {
        this.grant = grant
    }

    /**
     * 設定 grant
     * @param grant
     */
    fun onGrantResult(grant: String) {
        this.grant = grant
        // Reapplies the current mode with the new grant, which in the store mode queries the
        // balance again, before any pending payment is resubmitted.
        refreshWalletState()
        // 將確認訂單
        if (requestRetryWhenGetGrant) {
            submitPayment()
        }
    }

    fun loadStoredValue(connectionId: String?, idType: String?, defaultUuid: String?) {
        this.connectionId = connectionId
        // An unknown or missing type keeps the previous one, which is MembershipCard at first.
        StoredValueIdType.fromValue(idType)?.let { type ->
            this.idType = type
        }
        this.defaultUuid = defaultUuid
    }

    /** Whether the page was opened from an online payment page; the deposit recommendation starts the page. */
    fun setOnlinePage(isOnlinePage: Boolean) {
        this.isOnlinePage = isOnlinePage
        // The deposit recommendation runs in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            DepositCoroutine(isOnlinePage, this@StoredValueViewModel).run()
        }
    }

    fun applyThemeColor(walletColor: WalletColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // of the three colors must be in a form it accepts, such as "#RRGGBB".
        themeColor.value = WalletThemeColor(
            Color.parseColor(walletColor.primaryColor),
            Color.parseColor(walletColor.minorColor),
            Color.parseColor(walletColor.highlightColor)
        )
    }

    private fun queryBalance(cardUuid: String, grant: String) {
        // The shared indicator stays on until handleResult's onFinished branch turns it off.
        loadingFlag.value = true
        viewModelScope.launch {

            val result = repo.queryBalance(
                accessToken,
                user.uuid,
                balanceReqId,
                cardUuid,
                grant
            )

            // On success, the code is rendered, a countdown of expiredSeconds runs (180 gives
            // 180000 ms) and polling starts. A missing code becomes an empty string, and a missing
            // expiry becomes a zero countdown. On error, LookupFailureHandler runs and a QR code
            // error dialog shows; on fail, a grant is asked for.
            handleResult(
                result,
                onError = {
                    LookupFailureHandler(this@StoredValueViewModel)(it)
                    dialogEvent.value = WalletErrorInfo(ErrorCode.QRCodeError)
                },
                onFail = {
                    grantRequired.value = true
                },
                onFinished = {
                    loadingFlag.value = false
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

    /**
     * Keeps only stored value methods, in input order. A method whose payTypeData is missing or of
     * another class still yields an item, with empty account, image and title and a balance of 0.
     */
    fun storedValueItems(methods: List<WalletPaymentMethod>): List<StoredCardCode> =
        ArrayList<StoredCardCode>().apply {
            for (payMethod in methods) {
                if (PaymentMethodType.from(payMethod.payType) == PaymentMethodType.StoredValue) {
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
                                    // Connections with a null or empty value are dropped, and an
                                    // unknown type is read as MembershipCard, so such ids can
                                    // still match in currentIndexFor.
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
        // Cancels any running timer and clears the shown countdown first, so an earlier timer
        // cannot keep ticking beside the new one.
        resetCountdown()
        countDownTimer = ExpiryCountdownTimer(millis, this).also { it.start() }
    }

    /** On expiry, polling stops; a new code needs refreshPage. */
    fun onTimerFinished() {
        stopPolling()
    }

    /** Looks the transaction up (WithdrawCoroutine), showing the page's progress when asked. */
    fun restartPoll(transactionId: String, showLoading: Boolean, idType: IdType, retried: Boolean) {
        // Each lookup runs in its own coroutine, so the poll loop does not wait for it;
        // showLoading and retried are handed on unchanged.
        viewModelScope.launch {
            WithdrawCoroutine(showLoading, this@StoredValueViewModel, idType, transactionId, retried).run()
        }
    }

    fun checkTransaction(transactionId: String, idType: IdType) {
        // A user-started lookup: it shows the page's progress and is not a retry.
        restartPoll(transactionId, true, idType, false)
    }

    private fun fetchQrCode(code: String) {
        loadingFlag.value = true

        viewModelScope.launch {
            var qrCodeStr = code
            // Rendering runs off the main thread. Both an exception and a null bitmap (through !!)
            // land in getOrElse, which blanks the code so the error dialog below shows.
            val qrCodeData: ImageBitmap? = withContext(Dispatchers.Default) {
                // 產生失敗時清空付款碼
                runCatching { QrCodeRenderer().render(qrCodeStr, WalletBarcodeFormat.QR_CODE)!!.asImageBitmap() }.getOrElse {
                    qrCodeStr = ""
                    null
                }
            }

            // Read after rendering, so a mode or card change made meanwhile is kept.
            val state = storedValueState.value ?: defaultState
            storedValueState.value = state.copy(
                offlineState = state.offlineState?.copy(
                    payCode = qrCodeStr,
                    payImage = qrCodeData
                )
            )
            if (qrCodeStr.isEmpty()) {
                dialogEvent.value = WalletErrorInfo(ErrorCode.QRCodeError)
            }
            loadingFlag.value = false
        }
    }

    /**
     * Only credit card methods with CreditCardPayTypeData are listed. Each masked half is padded
     * to eight characters and grouped by four: firstSix "123456" gives "1234 56**" and lastFour
     * "7890" gives "**** 7890".
     */
    fun creditCardItems(methods: List<WalletPaymentMethod>): List<CreditCardCode> =
        ArrayList<CreditCardCode>().apply {
            for (payMethod in methods) {
                if (PaymentMethodType.from(payMethod.payType) == PaymentMethodType.CreditCard) {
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

    /**
     * Locale.ROOT keeps the digits and separators the same on every device locale; hours use the
     * 24-hour clock.
     */
    fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)

    /**
     * Gives whole seconds left, as mm:ss from one minute up and as bare seconds below: 125000 ms
     * gives "02:05", 45000 gives "45", and anything under 1000 gives null.
     */
    fun formatRemaining(timeLeft: Long): String? {
        val total = timeLeft / 1000
        val min = total / 60
        val sec = total % 60
        return when {
            total == 0L -> null
            min > 0 -> "%02d:%02d".format(min, sec)
            else -> "$total"
        }
    }

    private fun startPolling() {
        // Only one loop at a time: an active job is left running.
        if (pollingJob?.isActive == true) {
            return
        }
        pollingJob.let {
            if (it != null) {
                it.start()
            } else {
                // The first lookup comes 3 s after the code is made, then one every 3 s. A null or
                // empty pay code skips the tick, and each lookup uses the code as a QR code id
                // without the page's progress.
                pollingJob = viewModelScope.launch {
                    delay(3000)
                    // Loops until cancelled by stopPolling, which runs on countdown finish, on
                    // switching to Online, on a new payment start, or when the transaction ends.
                    while (true) {
                        storedValueState.value?.offlineState?.payCode?.let { code ->
                            // 根據支付碼查詢卡片
                            if (code.isNotEmpty()) restartPoll(code, false, IdType.QRCode, false)
                        }

                        delay(3000)
                    }
                }
            }
        }
    }

    fun onStoredValueCardSelect(cardIndex: Int) {
        // The chosen index waits in pendingCard. With a grant, the page is rebuilt for it now;
        // otherwise it waits for a later refreshPage, such as the one onGrantResult triggers in
        // the store mode.
        pendingCard = cardIndex
        if (grant == null) {
            grantRequired.value = true
        } else {
            refreshPage()
        }
    }

    private fun resetCountdown() {
        // Clears the timer and the shown countdown and turns off regeneration, so no stale
        // countdown remains on screen.
        countDownTimer?.cancel()
        countDownTimer = null
        val state = storedValueState.value ?: defaultState
        storedValueState.value = state.copy(
            offlineState = state.offlineState?.copy(
                countdown = null,
                canRegeneratePayCode = false
            )
        )
    }

    private fun stopPolling() {
        // Dropping the job lets the next startPolling launch a fresh loop instead of looking at a
        // cancelled one.
        pollingJob?.cancel()
        pollingJob = null
    }

    /** The transaction ended: its pay code's polling and countdown stop. */
    fun dismissPending() {
        stopPolling()
        resetCountdown()
    }

    fun clearBusy() {
        // Hides both the page's and the activity's progress at once.
        progressVisible.value = false
        loadingFlag.value = false
    }

    /**
     * Each limit and option keeps its raw amount, used by appendDigit and onStateChanged, beside
     * its text formatted in the settings' currency. Option order follows depositOptions, which
     * onOptionClick indexes.
     */
    fun applyStoredValuesSetting(data: StoredValuesSettings) {
        val state = storedValueState.value ?: defaultState
        val currency = Currency.fromCode(data.currency)
        storedValueState.value = state.copy(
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

    /** The online payment page was left without paying: an error shows the verify-failed dialog. */
    fun onPayResult(error: Boolean) {
        // Forgets the transaction either way, so a later onPaySuccess has nothing to look up.
        walletTransactionId = null
        if (error) {
            dialogEvent.value = WalletErrorInfo(ErrorCode.TransactionVerifyError)
        }
    }

    /** The online payment page reports paid: the transaction is looked up for its result. */
    fun onPaySuccess() {
        // Does nothing when no transaction id is held.
        walletTransactionId?.let { id ->
            checkTransaction(id, IdType.WalletTransactionId)
        }
    }

    fun onOptionClick(optionIndex: Int) {
        // The screen reports the index of the option; its amount becomes the deposit.
        storedValueState.value?.onlineState?.options?.getOrNull(optionIndex)?.let {
            setDepositAmount(it.amount)
        }
    }

    fun setDepositAmount(depositAmount: Int) {
        val state = storedValueState.value ?: defaultState
        storedValueState.value = state.copy(
            onlineState = state.onlineState?.copy(depositAmount = depositAmount)
        )
        // Every amount change rechecks the total limit.
        onStateChanged()
    }

    fun backDigit() {
        val state = storedValueState.value ?: defaultState
        val online = state.onlineState
        storedValueState.value = state.copy(
            onlineState = online?.copy(
                depositAmount = online.depositAmount?.let { amount ->
                    // 只剩一位數時清空金額
                    if (amount.toString().length != 1) amount / 10 else null
                }
            )
        )
        onStateChanged()
    }

    fun selectCreditCard(cardIndex: Int) {
        // Only the index moves. The total-limit check depends on the stored value card, not on
        // this one, so it is not rerun.
        val state = storedValueState.value ?: defaultState
        storedValueState.value = state.copy(
            onlineState = state.onlineState?.copy(currentCardIndex = cardIndex)
        )
    }

    /** Re-checks whether the deposit would take the card's balance over the total limit. */
    fun onStateChanged() {
        val state = storedValueState.value ?: defaultState
        // Any missing piece returns early and leaves the flag as it was. With a balance of 800, a
        // deposit of 300 and a total limit of 1000, the sum 1100 > 1000 marks the deposit as over
        // the limit.
        val currentAmount = state.currentCard?.amount ?: return
        val online = state.onlineState ?: return
        val maximumTotal = online.totalLimit ?: return
        val targetAmount = online.depositAmount ?: return
        storedValueState.value = state.copy(
            onlineState = online.copy(
                isOverTotalLimit = targetAmount + currentAmount > maximumTotal.amount
            )
        )
    }

    fun selectStoredValue(cardIndex: Int) {
        val state = storedValueState.value ?: defaultState
        // A different stored value card changes the balance, so the total limit is checked again.
        storedValueState.value = state.copy(currentCardIndex = cardIndex)
        onStateChanged()
    }

    /** Starts the page over after a failed top-up. */
    fun restart() {
        refreshWalletState()
    }

    fun switchCreditCard() {
        // Each dialog row shows the brand icon, the issuer and the masked number (both halves
        // joined, e.g. "1234 56** **** 7890"), and only an unexpired card can be chosen. No dialog
        // shows until both the cards and an index are loaded.
        val items = storedValueState.value?.onlineState?.cards?.map { card ->
            CreditCardSwitchData(
                getCardIcon(card.cardType),
                card.bank,
                mutableListOf(card.firstHalf, card.secondHalf).joinToString(" "),
                !card.isExpired
            )
        }
        val index = storedValueState.value?.onlineState?.currentCardIndex
        if (items != null && index != null) {
            cardSwitchEvent.value = CardSwitchDialogData(PaymentMethodType.CreditCard, index, items)
        }
    }

    fun switchStoredValueCard() {
        // Rows give each card's art, title and number; as above, no dialog shows without cards and
        // an index.
        val items = storedValueState.value?.cards?.map { card ->
            StoredValueSwitchData(card.imageUrl, card.title, card.cardNumber)
        }
        val index = storedValueState.value?.currentCardIndex
        if (items != null && index != null) {
            cardSwitchEvent.value = CardSwitchDialogData(PaymentMethodType.StoredValue, index, items)
        }
    }

    /**
     * A null brand gets the generic card icon.
     */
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
    fun currentIndexFor(cards: List<StoredCardCode>): Int? {
        // An empty list has no index; otherwise the first card is the last resort. Each rule takes
        // its first match: with no connection match, a defaultUuid on card 1 wins over isDefault
        // on card 0, giving 1.
        val fallback = if (cards.isEmpty()) null else 0
        var connectionIndex: Int? = null
        var uuidIndex: Int? = null
        var defaultIndex: Int? = null
        cards.forEachIndexed { index, card ->
            val connection = card.connections.firstOrNull { conn ->
                conn.id == connectionId && conn.idType == idType
            }
            // A connection counts only when both its id and its type equal the ones loaded by
            // loadStoredValue.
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
        return connectionIndex ?: uuidIndex ?: defaultIndex ?: fallback
    }

    fun consumeEvent() {
        // Resets every one-shot event after the screen has acted on it. LiveData hands its last
        // value to each new observer, so a value left set would be acted on again. loadingFlag is
        // not touched here.
        grantRequired.value = false
        progressVisible.value = false
        dialogEvent.value = null
        cardSwitchEvent.value = null
        storedValueResult.value = null
        paymentUrl.value = null
        addCardRequested.value = false
    }

    /** 重新產生付款碼 */
    fun refreshPage() {
        val state = storedValueState.value ?: defaultState
        // A card picked while no grant was held takes precedence over the current index, and is
        // used once.
        val cardIndex = pendingCard ?: state.currentCardIndex
        pendingCard = null
        // Polling and the countdown of the old code stop, and the old code and image are cleared,
        // before any new query, so the old code is no longer polled while the new one is fetched.
        stopPolling()
        resetCountdown()
        storedValueState.value = state.copy(
            currentCardIndex = cardIndex,
            offlineState = state.offlineState?.copy(
                payCode = null,
                payImage = null,
                countdown = null,
                canRegeneratePayCode = false
            )
        )
        onStateChanged()
        // While the cards are not yet loaded, the index has no uuid, and the branch below loads
        // the stored value methods instead.
        val cardUuid = cardIndex?.let { index ->
            state.cards?.get(index)?.uuid
        }
        // Without a grant nothing is queried; callers such as onStoredValueCardSelect and
        // onTypeSwitch raise grantRequired first.
        grant?.let { _grant ->
            if (cardUuid != null) {
                queryBalance(cardUuid, _grant)
            } else if (state.cards == null) {
                selectPayType(PaymentMethodType.StoredValue)
            }
        }
    }

    /** The pay code is made once stored value cards are loaded in the Instore mode. */
    fun onInstoreSelected() {
        refreshPage()
    }

    fun appendDigit(digit: Int) {
        val state = storedValueState.value ?: defaultState
        val online = state.onlineState
        val amount = online?.depositAmount
        val isOverLimit = online?.isOverTotalLimit ?: false
        val topUpLimit = online?.upperLimit?.amount
        // A first digit starts the amount. Further digits are ignored once the amount is above the
        // upper limit or already over the total limit (&& binds before ||). With a limit of 1000,
        // 50 then 3 gives 503, and 1200 stays 1200.
        val newAmount = when {
            amount == null -> digit
            topUpLimit != null && amount > topUpLimit || isOverLimit -> amount
            else -> amount * 10 + digit
        }
        storedValueState.value = state.copy(
            onlineState = state.onlineState?.copy(depositAmount = newAmount)
        )
        onStateChanged()
    }

    /** Applies the current mode again; a page with no mode yet starts in the store. */
    fun refreshWalletState() {
        onTypeSwitch(storedValueState.value?.type ?: PaymentMode.Instore)
    }

    /** 取得付款方式，刷新卡片 */
    fun selectPayType(selectType: PaymentMethodType) {
        loadingFlag.value = true
        viewModelScope.launch {
            // Fetches this user's methods of the given type and hands the result to
            // PayTypeSelectionCoroutine; an error shows a fatal error dialog carrying the wallet
            // error code.
            val result = repo.sendRequest(
                accessToken,
                user.uuid,
                selectType.name,
                "transaction"
            )
            handleResult(
                result,
                onError = {
                    dialogEvent.value = WalletErrorInfo(ErrorCode.SystemFatalError, it.walletErrorCode)
                },
                onFail = {
                    grantRequired.value = true
                },
                onFinished = {
                    loadingFlag.value = false
                },
                onSuccess = PayTypeSelectionCoroutine(selectType, this@StoredValueViewModel)::invoke
            )
        }
    }

    /**
     * 設定付款方式，將更新付款碼
     *
     * @param mode 付款模式
     */
    fun onTypeSwitch(mode: PaymentMode) {
        val state = storedValueState.value ?: defaultState
        // Mode is written first, so the pay code requested below lands in the new mode's state.
        storedValueState.value = state.copy(type = mode)
        when (mode) {
            PaymentMode.Instore -> {
                // Without a grant, the page asks for one; onGrantResult then runs this switch
                // again through refreshWalletState.
                if (grant == null) {
                    grantRequired.value = true
                } else {
                    refreshPage()
                }
            }
            PaymentMode.Online -> {
                //
                // 初始化付款資訊
                //
                if (state.onlineState?.cards == null) {
                    // Credit cards are fetched once; a page that already has them keeps its list
                    // and selection.
                    selectPayType(PaymentMethodType.CreditCard)
                }

                // Only polling stops; the pay code and the countdown stay in the store state.
                stopPolling()
            }
        }
    }

    fun confirm() {
        submitPayment()
    }

    private fun submitPayment() {
        val state = storedValueState.value ?: defaultState
        val cardUuid = state.currentCard?.uuid
        val online = state.onlineState
        val paymentUuid = online?.currentCard?.uuid
        val amount = online?.depositAmount
        // With no currency set, the request goes in TWD.
        val code = online?.currency?.code ?: Currency.TWD.code
        val _grant = grant
        // A missing grant only asks for one. The payment is sent only when a stored value card, a
        // credit card and a positive amount are all set and no request is in flight.
        if (_grant == null) {
            grantRequired.value = true
        } else if (!isRequesting && cardUuid != null && paymentUuid != null && amount != null && amount > 0) {
            loadingFlag.value = true
            isRequesting = true
            // Stays true until success or an ordinary error, so onGrantResult resubmits this
            // payment automatically after a grant error.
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
                // On success, the transaction status is handled and the stored value methods are
                // fetched again.
                handleResult(
                    result,
                    onError = {
                        isRequesting = false
                        requestRetryWhenGetGrant = false
                        dialogEvent.value = WalletErrorInfo(ErrorCode.TransactionVerifyError)
                    },
                    onFail = {
                        isRequesting = false
                        grantRequired.value = true
                    },
                    onFinished = {
                        loadingFlag.value = false
                    },
                    onSuccess = {
                        requestRetryWhenGetGrant = false
                        TransactionStatusHandler(this@StoredValueViewModel).handle(it)
                        selectPayType(PaymentMethodType.StoredValue)
                    }
                )
            }
        }
    }

    /** A new request id: the next top-up is a new payment, not a retry of this one. */
    fun setSessionId(id: String) {
        paymentReqId = id
    }

    companion object
}
