/*
 * Adapts one credit card payment method to ActionState: active unless expired, visible only while
 * selected, labelled by uuid, acting as its payType.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

internal data class CreditCardTransaction(
    val uuid: String,
    val isSelected: Boolean,
    val payType: PaymentMethodType,
    val isExpired: Boolean,
    val cardBrand: String,
    val bank: String,
    val cardNumber: String,
    val instalments: List<AllowInstalmentInfo>?,
    val coBrandName: String?,
    val selectInstalment: AllowInstalmentInfo? = null,
): ActionState {
    override fun isActive(): Boolean = !isExpired

    override fun getAction(): PaymentMethodType = payType

    override fun getLabel(): String = uuid

    override fun isVisible(): Boolean = isSelected

    /**
     * Returns a copy in which only isSelected changes, so expiry alone still decides isActive.
     */
    override fun withFlag(flag: Boolean): ActionState {
        return copy(isSelected = flag)
    }
}
