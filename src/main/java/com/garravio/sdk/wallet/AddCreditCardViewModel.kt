/*
 * Backs the screen for adding a card to the wallet through LiveData fields that the UI observes.
 * loadCards fills the list of choices. selectCard either puts the built-in credit card page URL
 * into walletName or calls repo.updateMeta and puts the returned redirect URL there. Request
 * errors go into errorState as WalletErrorInfo. loading is set before a request and cleared by the
 * result callbacks. applyWalletColor turns three colour strings into a WalletThemeColor.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AddCreditCardViewModel(
    private val repo: WalletRepository,
    private val accessToken: String,
    private val user: User,
) : BaseWalletViewModel() {

    val colors = MutableLiveData<WalletThemeColor>()
    val loading = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<WalletErrorInfo<ErrorCategory>?>()
    val cards = MutableLiveData<List<AddCardEntry>?>()
    val walletName = MutableLiveData<String?>()

    /**
     * Passes five callbacks to handleResult. Response errors are mapped by mapError, system errors
     * become SystemFatalError, and success hands the result to onSuccess. Every branch except the
     * empty fourth one clears loading and then runs onFinish.
     */
    private suspend fun <T : TextHolderBase> executeRequest(
        request: WalletCallResult<out T>,
        mapError: (String) -> ErrorCategory?,
        onFinish: () -> Unit = {},
        onSuccess: (T) -> Unit
    ) {
        handleResult(
            request,
            { getResponseError ->
                val errorKind = mapError(getResponseError.info.body.message)
                // If mapError returns null, errorState is set to null and any earlier error is
                // cleared.
                errorState.value = errorKind?.let { kind ->
                    WalletErrorInfo(kind, getResponseError.walletErrorCode)
                }
                loading.value = false
                onFinish()
            },
            { getSystemError ->
                errorState.value = WalletErrorInfo(ErrorCategory.SystemFatalError, getSystemError.walletErrorCode)
                loading.value = false
                onFinish()
            },
            {
                loading.value = false
                onFinish()
            },
            {},
            { result ->
                loading.value = false
                // onSuccess runs after loading is cleared and before onFinish.
                onSuccess(result)
                onFinish()
            },
        )
    }

    fun selectCard(entry: AddCardEntry) {
        // The default entry opens the built-in credit card page instead of calling the repository
        if (entry.provider == "Default") {
            walletName.value = WalletUrls(repo.domain).creditCardUrl
        } else {
            // Only the repository branch sets loading, so the Default path never shows progress.
            loading.value = true
            viewModelScope.launch {
                val response = repo.updateMeta(accessToken, user.uuid, entry.payType, entry.provider)
                // NameSetter writes the redirect URL into walletName, so both branches report
                // their outcome through the same field.
                executeRequest(response, ErrorMapper.instance, onSuccess = NameSetter(this@AddCreditCardViewModel))
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse.
     */
    fun applyWalletColor(walletColor: WalletColor) {
        colors.value = WalletThemeColor(
            Color.parseColor(walletColor.primaryColor),
            Color.parseColor(walletColor.minorColor),
            Color.parseColor(walletColor.highlightColor)
        )
    }

    /**
     * Replaces the whole list and puts the default entry last. For example, two extra providers
     * give three entries, with "Default" at index 2.
     */
    fun loadCards(defaultName: String, extraList: List<ExtraCardBindProvider>) {
        cards.value = buildList {
            addAll(extraList.map { AddCardEntry(it.buttonDisplayedName, it.provider, it.payType) })
            add(AddCardEntry(defaultName, "Default", "CreditCard"))
        }
    }

    companion object

    /**
     * Maps a response message to an ErrorCategory through ErrorCodeParser; one shared instance serves
     * every request.
     */
    private class ErrorMapper : Function1<String, ErrorCategory?> {
        override fun invoke(str: String) : ErrorCategory? {
            return ErrorCategory.from(ErrorCodeParser.parse(str))
        }

        companion object {
            val instance = ErrorMapper()
        }
    }

    /**
     * Holds the view model so the success callback can set walletName from
     * paymentResponse.redirectUrl.
     */
    private class NameSetter(val viewModel: AddCreditCardViewModel) : Function1<PaymentResponse, Unit> {
        override fun invoke(paymentResponse: PaymentResponse) {
            viewModel.walletName.value = paymentResponse.redirectUrl
        }
    }
}
