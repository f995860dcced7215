package com.torlanix.category.productcardcomponent

/**
 * The answer of a cart quantity change (ProductCardComponentRepo.modifyCartItemQty): changed; changed
 * by the server to another quantity, with its message; or refused with the server's message.
 */
sealed class ModifyCartResult {
    object Success : ModifyCartResult()

    data class Warning(val salePageId: Int, val qty: Int, val message: String) : ModifyCartResult()

    data class Failed(val message: String) : ModifyCartResult()
}
