/*
 * Writes a fetched wallet items bundle into the stored value state for one pay type. StoredValue
 * replaces the top-level cards, CreditCard replaces the cards in the nested online state, and
 * other pay types change nothing.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

internal class PayTypeSelectionCoroutine(
  private val payType: PaymentMethodType,
  private val viewModel: StoredValueViewModel,
) {

  operator fun invoke(payload: WalletItemsBundle) {
    when (payType) {
      PaymentMethodType.StoredValue -> {
        // Falls back to defaultState when no state is set; the !! throws if both are null.
        val state =  (viewModel.storedValueState.value ?: viewModel.defaultState)!!
        val items = viewModel.storedValueItems(payload.payTypes)
        viewModel.storedValueState.value = state.copy(
          cards = items,
          currentCardIndex = viewModel.currentIndexFor(items)
        )
        viewModel.onStateChanged()
      }
      PaymentMethodType.CreditCard -> {
        val state =  (viewModel.storedValueState.value ?: viewModel.defaultState)!!
        val options = viewModel.creditCardItems(payload.payTypes)
        val indexOf = options.indexOfFirstOrNull(ItemSelectedFilter)
        viewModel.storedValueState.value = state.copy(
          onlineState = state.onlineState?.copy(
            cards = options,
            currentCardIndex = indexOf,
          )
        )
      }
      else -> {}
    }
    // Reads the state after the update, so an Instore mode triggers onInstoreSelected for every
    // pay type, including ones that changed nothing.
    val stateValue = viewModel.storedValueState.value
    if (stateValue?.type == PaymentMode.Instore) {
      viewModel.onInstoreSelected()
    }
  }
}
