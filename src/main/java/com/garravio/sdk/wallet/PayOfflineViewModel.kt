/*
 * ViewModel for the offline payment screen: it loads payment data on creation, tracks the chosen
 * payment type and card, and starts a payment once both a session token and a usable card are
 * known. Each setter is a MutableLiveData, and each has a read-only LiveData view declared near
 * the end. Card picks are held in private pending fields until refreshSelection uses and clears
 * them. refreshSelection then cancels the polling job and the expiry timer and publishes a new
 * state copy. After that it pays, reports an empty card list, or loads cards. Without a session
 * token, every selection path only sets selectionRequired.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

internal class PayOfflineViewModel(
    val repo: WalletRepository,
    val accessToken: String,
    val user: User,
    internal val paymentUrlHistoryRepo: PaymentUrlHistoryRepo
) : BaseWalletViewModel() {

    /**
     * Polling coroutine started by ensureJobRunning; cancelJob cancels it and sets it to null, so
     * the next ensureJobRunning launches a new one.
     */
    private var job: Job? = null
    /**
     * Expiry timer for the current pay code; startCountdown and resetTimer cancel it before it is
     * replaced.
     */
    private var timer: CountDownTimer? = null

    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String?>()

    val qrCodeBitmap = MutableLiveData<ImageBitmap>()

    val selectionRequired = MutableLiveData<Boolean>()

    val addCardRequested = MutableLiveData<Boolean>()

    internal val dialog = MutableLiveData<PayResult?>()

    val errorEvent = MutableLiveData<WalletErrorInfo<ErrorCode>?>()

    val codeInput = MutableLiveData<String>()

    val selectedCardName = MutableLiveData<String?>()

    /**
     * Pending picks. When set, refreshSelection uses them ahead of the indices in the published
     * state, then clears them.
     */
    private var selectedCardIndex: Int? = null

    private var selectedStoredValueIndex: Int? = null

    private var selectedPayType: PaymentMethodType? = null

    /**
     * While null, the selection handlers set selectionRequired instead of refreshing, and
     * refreshSelection stops after publishing state.
     */
    var sessionToken: String? = null

    /**
     * A random UUID made once per ViewModel instance; it is a var, so it can be replaced.
     */
    var requestId: String = UUID.randomUUID().toString()

    /**
     * Fallback whenever uiState has no value yet. Its callbacks send UI events to this ViewModel's
     * handlers.
     */
    val initialState = PayOfflineState(
        storedValue = PayOfflineStoredValueState(
            onSelect = { onStoredValueCardSelect(it) },
            onEntryClick = { onStoredValueClick(it) }
        ),
        creditCard = PayOfflineCreditCardState(
            onInstalmentClick = { onInstalmentClick(it) },
            onAddCardClick = { addCardRequested.value = true },
            onSelect = { onCreditCardSelect(it) }
        )
    )

    val uiState = MutableLiveData<PayOfflineState>()

    val walletColors = MutableLiveData<WalletThemeColor>()

    /**
     * 页面加载对应的交易信息
     */
    fun loadTransaction(transIdType: IdType, id: String) {
        viewModelScope.launch {
            fetchTransaction(transIdType, id)
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch {
            BarcodeLiveDataLoader(this@PayOfflineViewModel, code).load()
        }
    }

    /**
     * 支付
     */
    fun processPayment(cardUuid: String, sessionToken: String) {
        // loading is set before the launch, so it is true at once on the calling thread.
        loading.value = true
        viewModelScope.launch {
            PaymentRequestJob(this@PayOfflineViewModel, cardUuid, sessionToken).run()
        }
    }

    fun submitPin(payCode: String) {
        loading.value = true
        viewModelScope.launch {
            QrCodeUpdater(this@PayOfflineViewModel, payCode).update()
        }
    }


    /**
     * Initializes data when user updates PaymentMethodType(StoredValue)
     */
    fun selectStoredValueType() {
        selectPaymentTypeCoroutine(PaymentMethodType.StoredValue)
    }

    /**
     * Initializes data when user updates PaymentMethodType(CreditCard)
     */
    fun selectCreditCardType() {
        selectPaymentTypeCoroutine(PaymentMethodType.CreditCard)
    }

    /**
     * 重新加载cards
     */
    fun refreshCards() {
        loading.value = true
        viewModelScope.launch {
            ProcessPaymentCoroutine(this@PayOfflineViewModel)(this)
        }
    }

    /**
     * 选择储值卡
     */
    private fun onStoredValueCardSelect(index: Int){
        selectedStoredValueIndex = index
        // With no token nothing is paid; the index stays pending until a later refreshSelection.
        if (sessionToken == null) {
            selectionRequired.value = true
        } else {
            refreshSelection()
        }
    }

    /**
     * 记录点击的储值卡id
     */
    private fun onStoredValueClick(card: StoredCardCode) {
        selectedCardName.value = card.uuid
    }

    /**
     * 选择信用卡绑卡
     */
    private fun onCreditCardSelect(index: Int) {
        selectedCardIndex = index
        if (sessionToken == null) {
            selectionRequired.value = true
        } else {
            refreshSelection()
        }
    }

    fun onSelectionChanged() {
        if (sessionToken == null) {
            selectionRequired.value = true
        } else {
            refreshSelection()
        }
    }

    /**
     * 按当前支付方式刷新
     */
    fun onCurrentPayTypeChanged() {
        // Stored value reloads cards and passes the current index so the pick is kept. Credit card
        // re-resolves from the published state.
        val state = uiState2.value ?: initialState
        when (state.type) {
            PaymentMethodType.StoredValue ->
                selectPaymentTypeCoroutine(
                    PaymentMethodType.StoredValue,
                    selectedCardIndex = state.storedValue?.currentCardIndex
                )
            PaymentMethodType.CreditCard -> refreshSelection()
        }
    }

    fun selectPayType(payType: PaymentMethodType) {
        selectedPayType = payType
        // With a token, cards for this type are loaded first if their list is still null.
        // Otherwise the selection is refreshed.
        sessionToken?.let {
            if (!hasCardsLoaded(payType)) {
                selectPaymentTypeCoroutine(payType)
            } else {
                refreshSelection()
            }
        } ?: run {
            selectionRequired.value = true
        }
    }

    /**
     * 清空已选数据
     */
    fun clearSelection() {
        // Only the pending fields are cleared; the published uiState keeps its indices.
        selectedPayType = null
        selectedStoredValueIndex = null
        selectedCardIndex = null
    }


    fun resetState() {
        // LiveData gives its last value to each new observer, so one-shot values are cleared here
        // to stop them from firing again.
        codeInput.value = null
        dialog.value = null
        errorEvent.value = null
        addCardRequested.value = false
        selectedCardName.value = null
    }

    fun refreshSelection() {
        // The pending values must be read before clearSelection wipes them. Example: pending type
        // StoredValue and index 2, over a state of type CreditCard, gives type StoredValue and the
        // uuid of storedValue.cards[2].
        val state = uiState2.value ?: initialState
        val payType = selectedPayType ?: state.type
        val storedValueIndex =
            selectedStoredValueIndex ?: state.storedValue?.currentCardIndex
        val creditCardIndex = selectedCardIndex
            ?: state.creditCard?.currentCardIndex

        clearSelection()
        cancelJob()
        resetTimer()

        // resetTimer has just published a copy, and this overwrites it with the snapshot taken
        // above. So payImage and countdown end up null and the chosen type and indices are set.
        uiState.value = state.copy(
            type = payType,
            payImage = null,
            countdown = null,
            storedValue = state.storedValue?.copy(
                currentCardIndex = storedValueIndex
            ),
            creditCard = state.creditCard?.copy(
                currentCardIndex = creditCardIndex
            )
        )

        val selectedCardUuid = when (payType) {
            PaymentMethodType.StoredValue -> storedValueIndex?.let {
                state.storedValue?.cards?.get(it)?.uuid
            }

            // An expired credit card gives a null uuid, so no payment starts and the branch below
            // runs instead.
            PaymentMethodType.CreditCard -> creditCardIndex?.let {
                state.creditCard?.cards?.get(it)?.takeUnless { card ->
                    card.isExpired
                }?.uuid
            }

        }

        sessionToken?.let { token ->
            if (selectedCardUuid != null) {
                processPayment(selectedCardUuid, token)
            } else if (hasCardsLoaded(payType)) {
                // This rereads the state published just above, because LiveData.value is updated
                // at once. An empty credit card list under the CreditCard type raises
                // EmptyCreditCard, and payCode is then set to an empty string.
                val s = uiState2.value
                when (s?.creditCard?.cards?.isEmpty() == true && s.type == PaymentMethodType.CreditCard) {
                    true -> {
                        errorEvent.value =
                            WalletErrorInfo(ErrorCode.EmptyCreditCard) //Reports an empty credit card list
                    }
                    false -> {}
                }
                uiState.value = uiState2.value?.copy(
                    payCode = ""
                )
            } else {
                // A null cards list means this type was never loaded, so it is fetched now.
                selectPaymentTypeCoroutine(payType)
            }
        }
    }

    fun setWalletColors(walletColor: WalletColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each of
        // the three colours must be a valid colour string.
        walletColors.value = WalletThemeColor(
            Color.parseColor(walletColor.primaryColor),
            Color.parseColor(walletColor.minorColor),
            Color.parseColor(walletColor.highlightColor)
        )
    }

    /**
     * 页面初始化数据
     */
    fun loadInitialData() {
        viewModelScope.launch {
            startPayment()
        }
    }

    /**
     * 获取支付方式，刷新cards
     */
    fun selectPaymentTypeCoroutine(payType: PaymentMethodType, selectedCardIndex: Int? = null) {
        loading.value = true
        viewModelScope.launch {
            SelectPaymentTypeCoroutine(this@PayOfflineViewModel, payType, selectedCardIndex)(this)
        }
    }


    /**
     * 支付倒计时: the pay code's lifetime in milliseconds (its expiredSeconds), shown in the
     * state's countdown until the code expires.
     */
    fun startCountdown(durationMillis: Long) {
        // Cancelling first keeps a single timer for the current code.
        resetTimer()
        timer = CodeExpiryTimer(durationMillis, this).also { it.start() }
    }

    fun ensureJobRunning() {
        // If no job exists, a new polling coroutine is launched. If a job object exists but is not
        // active, start() is called on it, and nothing new is launched because start() returns a
        // non-null Boolean.
        if (job?.isActive != true) {
            job?.start() ?: run {
                job = viewModelScope.launch {
                    pollTransactions()
                }
            }
        }
    }

    internal fun resetTimer() {
        // After cancelling, the latest state is republished with countdown set to null.
        timer?.cancel()
        // The latest published state is copied, so only the countdown is reset.
        val state = uiState2.value ?: initialState
        uiState.value = state.copy(
            countdown = null
        )
    }

    internal fun cancelJob() {
        job?.cancel()
        job = null
    }

    internal suspend fun fetchTransaction(idType: IdType = IdType.QRCode, id: String) {
        // The id type is sent as its enum name. The result goes to handleResult with
        // paymentUrlCheck as the block.
        val res = repo.archiveItem(accessToken, user.uuid, idType.name, id)
        handleResult(res) { paymentUrlCheck(it) }
    }

    /**
     * 格式化日期
     */
    internal fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)

    /**
     * 信用卡转换
     */
    fun toCreditCardItems(items: List<WalletPaymentMethod>) = items.mapNotNull {
        // Entries of other types are dropped. Credit card entries whose payTypeData is not
        // CreditCardPayTypeData are dropped too. Masking example: lastFour "1234" padded to 8
        // gives "****1234", which becomes "**** 1234".
        when (PaymentMethodType.from(it.payType)) {
            PaymentMethodType.CreditCard -> {
                val data = it.payTypeData as? CreditCardPayTypeData
                data?.let { metaData ->
                    PayOfflineCreditCard(
                        uuid = it.uuid,
                        cardType = CardBrand.Companion.from(metaData.cardBrand),
                        bank = metaData.provider,
                        isDefault = it.isDefault,
                        secondHalf = metaData.lastFour.padStart(8, '*').chunked(4).joinToString(" "),
                        hasInstalmentEntry = metaData.canApplyForInstalmentPlan,
                        isExpired = it.isExpired,
                    )
                }
            }

            else -> null
        }

    }

    /**
     * 储值卡转换
     */
    fun toStoredValueItems(items: List<WalletPaymentMethod>) = items.mapNotNull {
        when (PaymentMethodType.from(it.payType)) {
            PaymentMethodType.StoredValue -> {
                // Unlike credit cards, stored-value entries are kept even when the data is
                // missing. They then get an empty image URL and account, and a balance of 0.
                val data = it.payTypeData as? StoredValuePayTypeData
                StoredCardCode(
                    uuid = it.uuid,
                    imageUrl = data?.imageUrl ?: "",
                    cardNumber = data?.account ?: "",
                    isDefault = it.isDefault,
                    amount = data?.balance ?: 0,
                    currency = Currency.fromCode(data?.currency)
                )
            }

            else -> null
        }
    }

    /**
     * A null list means not loaded; an empty list counts as loaded.
     */
    private fun hasCardsLoaded(payType: PaymentMethodType): Boolean = when (payType) {
        PaymentMethodType.StoredValue -> uiState2.value?.storedValue?.cards != null
        PaymentMethodType.CreditCard -> uiState2.value?.creditCard?.cards != null
    }

    /**
     * The instalment link of a credit card: the card's uuid goes to codeInput, which opens the
     * instalment application for it.
     */
    fun onInstalmentClick(cardUuid: String) {
        // An unknown uuid returns quietly. A card without an instalment entry raises
        // ApplyInstalmentRequirementNotMet and leaves codeInput unchanged.
        val card = uiState2.value?.creditCard?.cards?.firstOrNull { it.uuid == cardUuid } ?: return
        onServiceEFormRequested(card.hasInstalmentEntry)
        if (card.hasInstalmentEntry) {
            codeInput.value = cardUuid
        }
    }

    private fun onServiceEFormRequested(canApplyInstalment: Boolean) {
        if (!canApplyInstalment) {
            errorEvent.value = WalletErrorInfo(ErrorCode.ApplyInstalmentRequirementNotMet)
        }
    }

    /**
     * Read-only views of the same LiveData objects, for observers outside the ViewModel.
     */
    val uiState2: LiveData<PayOfflineState> = uiState

    val dialog2: LiveData<PayResult?> = dialog

    val errorEvent2: LiveData<WalletErrorInfo<ErrorCode>?> = errorEvent

    val addCardRequested2: LiveData<Boolean> = addCardRequested

    val qrCodeBitmap2: LiveData<ImageBitmap> = qrCodeBitmap

    val selectionRequired2: LiveData<Boolean> = selectionRequired

    /**
     * Property initializers and init blocks run in declaration order, so everything above already
     * exists when the first load is launched.
     */
    init {
        loadInitialData()
    }

    /**
     * Integer division drops the milliseconds. For example, 125400 gives "02:05", 45000 gives
     * "45", and anything under 1000 gives null.
     */
    internal fun formatCountdown(remainingMillis: Long): String? {
        val total = remainingMillis / 1000
        val minutes = total / 60
        val seconds = total % 60
        return when {
            total == 0L -> null
            minutes > 0 -> "%02d:%02d".format(minutes, seconds)
            else -> total.toString()
        }
    }

    companion object
}
