package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog

/**
 * What the checkout's overweight dialog offers (ShoppingCartCheckoutAndDeliveryPresenter picks one
 * from the cart's Overweight): the selected delivery type's weight limit in kg, the free gifts that
 * weigh too much, and what each button does.
 */
sealed class OverweightDialogAction {
    abstract val weightLimitInKg: String

    /** Free gifts overweight, the cart ships by several delivery types: go on without them, or stay. */
    data class StayHereOrCheckout(
        val onContinue: () -> Unit,
        override val weightLimitInKg: String,
        val freeGiftNames: List<String>,
    ) : OverweightDialogAction()

    /** Free gifts overweight, one delivery type: go on without them, or back to the cart's lines. */
    data class BackToCheckSalePageOrCheckout(
        val onBack: () -> Unit,
        val onContinue: () -> Unit,
        override val weightLimitInKg: String,
        val freeGiftNames: List<String>,
    ) : OverweightDialogAction()

    /** The selected delivery type's lines overweight: back to the cart's lines, or choose another shipping. */
    data class BackToCheckSalePageOrStayHere(
        val onBack: () -> Unit,
        override val weightLimitInKg: String,
    ) : OverweightDialogAction()
}
