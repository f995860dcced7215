/*
 * Describes one stored-value payment option as an ActionState. Its selection flag decides
 * visibility, and every instance reports itself as active.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

data class StoredValueTransaction(
    val uuid: String,
    val isSelected: Boolean,
    val payType: PaymentMethodType,
    val amount: Int,
    val currency: Currency,
    val cardNumber: String,
    val imageUrl: String?
) : ActionState {
    override fun getLabel(): String = uuid

    override fun isActive(): Boolean = true

    override fun isVisible(): Boolean = isSelected

    override fun getAction(): PaymentMethodType = payType

    /**
     * Returns a copy with only isSelected changed and leaves this instance untouched.
     */
    override fun withFlag(flag: Boolean): ActionState = copy(isSelected = flag)
}
