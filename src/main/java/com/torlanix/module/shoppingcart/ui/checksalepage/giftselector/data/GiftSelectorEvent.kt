package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data

/** What the gift selector's screen is asked to do once (GiftSelectorViewModel.event). */
sealed class GiftSelectorEvent {
    object Nothing : GiftSelectorEvent()

    /** the choices are confirmed: save them and close */
    object Submit : GiftSelectorEvent()

    data class Toast(val message: String) : GiftSelectorEvent()

    /** fewer gifts chosen than the promotion gives: ask before submitting */
    data class NotFullySelectAlarm(val selectedGiftQty: Int, val totalAvailableQty: Int) : GiftSelectorEvent()
}
