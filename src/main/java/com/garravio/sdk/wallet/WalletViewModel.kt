/*
 * Backs a credit-card wallet screen by publishing state through LiveData fields that the UI
 * observes. It loads the user's payment methods from the repository, keeps only the credit cards,
 * and turns them into list items. Set-default, removal and provider lookup each launch a coroutine
 * in viewModelScope and pass the response to runRequest, which posts errors and clears
 * loadingData. Removal needs pendingValue to be set before verifyCode is called.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import kotlinx.coroutines.launch

internal class WalletViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User,
) : BaseWalletViewModel() {

    /**
     * Stops setDefault from starting a second request while one is running; it is cleared only
     * through runRequest's onSuccessFinally callback.
     */
    private var busy = false
    /**
     * Holds the item uuid that verifyCode passes to removeItem; verifyCode does nothing while it
     * is null or empty.
     */
    var pendingValue: String? = null

    val walletColorData = MutableLiveData<WalletThemeColor>()
    val loadingData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<WalletErrorInfo<DialogErrorType>?>()
    val cardItems = MutableLiveData<List<CreditCardManageItemData>>()
    val providerItems = MutableLiveData<List<AddCardEntry>>()
    val urlData = MutableLiveData<String>()
    val actionData = MutableLiveData<CardActionType?>()

    fun applyWalletColor(walletColor: WalletColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one bad
        // colour leaves walletColorData unchanged.
        walletColorData.value = WalletThemeColor(
            primary = Color.parseColor(walletColor.primaryColor),
            minor = Color.parseColor(walletColor.minorColor),
            highlight = Color.parseColor(walletColor.highlightColor),
        )
    }

    init {
        // Runs after the LiveData fields above are initialised, so the first load starts as soon
        // as the view model is created.
        loadCreditCards()
    }

    fun loadCreditCards() {
        // Set before launching, so the UI shows loading before the coroutine runs.
        loadingData.value = true
        viewModelScope.launch {
            val response = repo.sendRequest(accessToken, user.uuid, "CreditCard")
            // Every error code maps to SystemFatalError, so a failed initial load always shows an
            // error.
            runRequest(response, { DialogErrorType.SystemFatalError }) { data ->
                cardItems.value = data.payTypes.mapToCardItems()
                loadingData.value = false
            }
        }
    }

    // Handles the response; API errors are mapped by mapError, exceptions become a fatal error.
    private suspend fun <T : TextHolderBase> runRequest(
        response: WalletCallResult<T>,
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

    fun List<WalletPaymentMethod>.mapToCardItems(): List<CreditCardManageItemData> =
        mapNotNull { item ->
            val type = PaymentMethodType.from(item.payType)
            if (type == PaymentMethodType.CreditCard && item.payTypeData is CreditCardPayTypeData) {
                val card = item.payTypeData
                // cardNumber example: firstSix "412345" and lastFour "6789" become ["4123",
                // "45**", "****", "6789"].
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
        // Extra taps during a pending request are ignored, not queued.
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
                // Updates the cached list instead of reloading it: the chosen item becomes default
                // and any other item loses its default flag.
                cardItems.value = cardItems.value?.map {
                    when {
                        it.uuid == item.uuid -> it.copy(isDefault = true)
                        it.isDefault -> it.copy(isDefault = false)
                        else -> it
                    }
                }
                // setValue dispatches at once to active observers, so they receive SetDefault and
                // then null; an observer that becomes active later sees only null.
                actionData.value = CardActionType.SetDefault
                actionData.value = null
            }
        }
    }

    fun verifyCode(code: String?) {
        val uuid = pendingValue
        // A missing code or uuid returns without showing loading or sending a request.
        if (code.isNullOrEmpty() || uuid.isNullOrEmpty()) return
        loadingData.value = true
        viewModelScope.launch {
            val response = repo.removeItem(accessToken, user.uuid, uuid, code)
            runRequest(response, { DialogErrorType.Reselect }) {
                actionData.value = CardActionType.Delete
                // Reloads the whole list rather than removing the item locally, and
                // loadCreditCards sets loadingData to true again.
                loadCreditCards()
                actionData.value = null
            }
        }
    }

    fun buildProviderList(defaultAddCreditCardTitle: String, extraProviders: List<ExtraCardBindProvider>) {
        val providers = mutableListOf<AddCardEntry>()
        providers += extraProviders.map { AddCardEntry(title = it.buttonDisplayedName, provider = it.provider, payType = it.payType) }
        // The built-in credit-card entry always comes last, after any extra providers.
        providers += AddCardEntry(title = defaultAddCreditCardTitle, provider = "Default", payType = "CreditCard")
        providerItems.value = providers
    }

    fun getCardEntry(provider: String) {
        // The "Default" provider builds its URL from repo.domain and makes no network call.
        if (provider == "Default") {
            urlData.value = repo.domain + "wallet/credit-card"
            return
        }
        loadingData.value = true
        viewModelScope.launch {
            val response = repo.updateMeta(accessToken, user.uuid, "CreditCard", provider)
            // Any failure maps to MethodNotSupport; on success the redirect URL from the response
            // is published.
            runRequest(response, { DialogErrorType.MethodNotSupport }) { result ->
                urlData.value = result.redirectUrl
            }
        }
    }

    companion object
}
