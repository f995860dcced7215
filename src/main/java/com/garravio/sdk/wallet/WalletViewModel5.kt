package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType2
import kotlinx.coroutines.launch

internal class WalletViewModel(
    private val repo: HttpRepository,
    private val accessToken: String,
    private val user: User
) : BaseWalletViewModel() {

    companion object

    val colorsLiveData = MutableLiveData<TabColor>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<WalletErrorInfo<ErrorCategory>>()
    val transactionsLiveData = MutableLiveData<List<CreditCardDataItem>>()
    val selectedInstalmentLiveData = MutableLiveData<StoredValueCardsData>()

    // Keeps only credit card entries, mapped to their display items
    fun List<PaymentMethod>.toCreditCardItems(): List<CreditCardDataItem> =
        mapNotNull { method ->
            if (PayType2.from(method.type) == PayType2.CreditCard) {
                // When the info is not CreditCardInfo, the item is still kept, with empty bank and
                // id and a masked "**** ****" number.
                val info = method.info as? CreditCardInfo
                CreditCardDataItem(
                    info?.bankName ?: "",
                    method.isExpired,
                    info?.coBrand?.name,
                    "**** ${info?.lastFourDigits ?: "****"}",
                    info?.cardId ?: ""
                )
            } else {
                null
            }
        }

    // Keeps only stored value entries; the balance falls back to "<symbol> -" when it can't be formatted
    fun List<PaymentMethod>.toStoredValueItems(): List<StoredValueCard> =
        mapNotNull { method ->
            if (PayType2.from(method.type) == PayType2.StoredValue) {
                // A missing or mismatched info still yields an item, with empty name and number.
                val info = method.info as? StoredValueInfo
                val currency = CurrencyType.from(info?.currencyCode)
                StoredValueCard(
                    method.id,
                    info?.cardName ?: "",
                    info?.cardNumber ?: "",
                    info?.balance?.let { formatAmount(it, currency) } ?: "${currency.symbol} -"
                )
            } else {
                null
            }
        }

    /**
     * The loading flag is cleared in onFinished, so it is reset on success, error and exception
     * alike.
     */
    fun loadCards() {
        isLoadingLiveData.value = true

        viewModelScope.launch {
            repo.loadCards(
                accessToken,
                user.id
            ).handleResult(
                success = {
                    transactionsLiveData.value = it.data.toCreditCardItems()
                    val storedDataItems = StoredValueCardsData(it.data.toStoredValueItems())

                    selectedInstalmentLiveData.value = storedDataItems
                },
                onError = {
                    resultLiveData.value =
                        WalletErrorInfo(
                            ErrorCategory.from(
                                ErrorType.of(it.error.body.errorCode)
                            ), walletErrorCode = it.walletErrorCode
                        )
                },
                onException = {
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

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable color string, and the
     * LiveData is then left unchanged.
     */
    fun applyWalletColor(walletColor: WalletColor) {
        colorsLiveData.value =
            TabColor(
                primaryColor = Color.parseColor(walletColor.primaryColor),
                minorColor = Color.parseColor(walletColor.minorColor),
                highlightColor = Color.parseColor(walletColor.highlightColor)
            )
    }

    /**
     * Does nothing until loadCards has succeeded once, because the current value is still null and
     * the copy is skipped.
     */
    fun setInstalment(instalment: Int) {
        selectedInstalmentLiveData.let {
            it.value = it.value?.copy(instalment = instalment)
        }
    }
}
