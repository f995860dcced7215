/*
 * Applies a wallet items response to the UI state for the chosen payment type, then refreshes the
 * selection. Loading is cleared first, and the base state is uiState or, failing that,
 * initialState. Stored-value and credit-card responses rebuild their card list and current index,
 * while other types leave the state unchanged.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

internal class PaymentTypeSelectionCoroutine(
    private val viewModel: PayOfflineViewModel,
    private val paymentType: PaymentMethodType,
    private val selectedIndex: Int?
) : suspend (WalletItemsBundle) -> Unit {
    override suspend fun invoke(response: WalletItemsBundle): Unit {
        viewModel.loading.value = false
        // Throws if both uiState and initialState are null.
        val state = (viewModel.uiState.value ?: viewModel.initialState)!!
        when (paymentType) {
            PaymentMethodType.StoredValue -> {
                val items = viewModel.toStoredValueItems(response.payTypes)
                // The requested index is kept only if it still points into the new list.
                val index = selectedIndex?.takeIf { it in items.indices } ?: items.indexOfFirstOrNull(SelectedStoredValueFinder)
                // If storedValue is null, the copy stays null and the new items are not kept.
                viewModel.uiState.value = state.copy(
                    type = paymentType,
                    storedValue = state.storedValue?.copy(cards = items, currentCardIndex = index)
                )
            }
            PaymentMethodType.CreditCard -> {
                val cards = viewModel.toCreditCardItems(response.payTypes)
                // Unlike stored value, this ignores any earlier index: the first card that
                // SelectedCreditCardFinder matches becomes current.
                val index = cards.indexOfFirstOrNull(SelectedCreditCardFinder)
                viewModel.uiState.value = state.copy(
                    type = paymentType,
                    creditCard = state.creditCard?.copy(cards = cards, currentCardIndex = index)
                )
            }
            else -> {}
        }
        // Runs for every payment type, including the unhandled ones.
        viewModel.refreshSelection()
    }
}
