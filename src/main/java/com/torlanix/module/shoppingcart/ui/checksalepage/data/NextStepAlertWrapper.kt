package com.torlanix.module.shoppingcart.ui.checksalepage.data

/**
 * The popup that the cart's next-step alert asks for before checkout: its message and its two
 * buttons (name, action and redirect path).
 */
data class NextStepAlertWrapper(
    val message: String,
    val leftButton: ButtonAction,
    val rightButton: ButtonAction,
    val isShowPopup: Boolean,
) {
    data class ButtonAction(
        val name: String,
        val type: ButtonActionType,
        val path: String?,
    )
}
