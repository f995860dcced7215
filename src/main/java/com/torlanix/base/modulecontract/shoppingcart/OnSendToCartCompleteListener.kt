package com.torlanix.base.modulecontract.shoppingcart

/** The answer of a send-to-cart link: added, or refused with the server's message. */
interface OnSendToCartCompleteListener {
    fun onSendToCartSuccess()

    fun onSendToCartFailed(message: String?)
}
