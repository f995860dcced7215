package com.torlanix.productcard.repo

/** The answer of the add-to-cart request: added, or refused with the server's message. */
sealed class AddToCartResult {
    object Success : AddToCartResult()

    data class Failed(val message: String) : AddToCartResult()
}
