/*
 * Applies the recommended deposit channel to the stored value state and switches to credit card
 * selection when it is Online. The wallet state is refreshed on every call.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

internal class TransactionStatusUpdater(
  private val viewModel: StoredValueViewModel,
) {
  operator fun invoke(result: RecommendationsData) {
    val state = (viewModel.storedValueState.value ?: viewModel.defaultState)!!
    val data = result.data
    val mode = PaymentMode.parse((data as? DepositRecommendation)?.depositChannel)
    // Without a parsed mode, the state is left as it is.
    if (mode != null) {
      viewModel.storedValueState.value = state.copy(type = mode)
      if (mode == PaymentMode.Online) {
        viewModel.selectPayType(PaymentMethodType.CreditCard)
      }
    }
    viewModel.refreshWalletState()
  }
}
