/*
 * Loads a user's wallet payment methods from the repository and publishes them through LiveData.
 * loadCards raises the loading flag and sends one request with the access token and user uuid. It
 * then splits the returned payTypes into credit card items and stored value cards, or turns a
 * failure into a WalletErrorInfo. selectStoredValueCard only edits stored value data that has
 * already been loaded.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import kotlinx.coroutines.launch

internal class ManageViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User
) : BaseWalletViewModel() {

    companion object

    val colorsLiveData = MutableLiveData<WalletThemeColor>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<WalletErrorInfo<ErrorCategory>>()
    val transactionsLiveData = MutableLiveData<List<CreditCardDataItem>>()
    /**
     * Despite its name, this holds the stored value cards together with their selected index.
     */
    val selectedInstalmentLiveData = MutableLiveData<StoredValueCardsData>()

    // Keeps only credit card entries, mapped to their display items
    fun List<WalletPaymentMethod>.toCreditCardItems(): List<CreditCardDataItem> =
        mapNotNull { method ->
            if (PaymentMethodType.from(method.payType) == PaymentMethodType.CreditCard) {
                // A CreditCard entry whose data isn't CreditCardPayTypeData still yields an item,
                // with an empty bank and brand and the masked number "**** ****".
                val info = method.payTypeData as? CreditCardPayTypeData
                CreditCardDataItem(
                    bank = info?.issuer ?: "",
                    isDefault = method.isDefault,
                    tag = info?.coBrandedCardData?.name,
                    cardNumber = "**** ${info?.lastFour ?: "****"}",
                    cardBrand = info?.cardBrand ?: ""
                )
            } else {
                null
            }
        }

    // Keeps only stored value entries; the balance falls back to "<symbol> -" when it can't be formatted
    fun List<WalletPaymentMethod>.toStoredValueItems(): List<StoredValueCard> =
        mapNotNull { method ->
            if (PaymentMethodType.from(method.payType) == PaymentMethodType.StoredValue) {
                // A stored value entry with missing data still produces a card keyed by
                // method.uuid, with an empty title and account.
                val info = method.payTypeData as? StoredValuePayTypeData
                val currency = Currency.fromCode(info?.currency)
                StoredValueCard(
                    method.uuid,
                    info?.title ?: "",
                    info?.account ?: "",
                    info?.balance?.let { formatCurrencyAmount(it, currency) } ?: "${currency.symbol} -",
                    info?.imageUrl
                )
            } else {
                null
            }
        }

    fun loadCards() {
        // Set on the caller's thread before the coroutine starts; only the onFinished callback
        // sets it back to false.
        isLoadingLiveData.value = true

        viewModelScope.launch {
            // onFail maps the server's errorCode to an ErrorCategory, while onError always reports
            // SystemFatalError; both carry the walletErrorCode.
            handleResult(
                repo.sendRequest(
                    accessToken,
                    user.uuid
                ),
                onSuccess = {
                    transactionsLiveData.value = it.payTypes.toCreditCardItems()
                    val storedDataItems = StoredValueCardsData(it.payTypes.toStoredValueItems())

                    selectedInstalmentLiveData.value = storedDataItems
                },
                onFail = {
                    resultLiveData.value =
                        WalletErrorInfo(
                            ErrorCategory.from(
                                ErrorType.of(it.info.body.errorCode)
                            ), walletErrorCode = it.walletErrorCode
                        )
                },
                onError = {
                    resultLiveData.value =
                        WalletErrorInfo(
                            ErrorCategory.SystemFatalError,
                            walletErrorCode = it.walletErrorCode
                        )
                },
                onFinished = {
                    isLoadingLiveData.value = false
                }
            )
        }
    }

    fun applyWalletColor(walletColor: WalletColor) {
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so one
        // malformed color fails the whole call and the theme stays unchanged.
        colorsLiveData.value =
            WalletThemeColor(
                primary = Color.parseColor(walletColor.primaryColor),
                minor = Color.parseColor(walletColor.minorColor),
                highlight = Color.parseColor(walletColor.highlightColor)
            )
    }

    fun selectStoredValueCard(index: Int) {
        // If no stored value data has loaded yet, value stays null and the index is dropped; any
        // other index is stored exactly as given.
        selectedInstalmentLiveData.let {
            it.value = it.value?.copy(selectedIndex = index)
        }
    }
}
