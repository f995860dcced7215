/*
 * Holds the quick checkout's order as read-only values, with every amount as BigDecimal;
 * nextStepAlertWrapper is the only field that may be null.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import com.torlanix.module.shoppingcart.ui.checksalepage.data.NextStepAlertWrapper
import java.math.BigDecimal

/** The quick checkout's order as its screen shows it (built by OrderInfoDataTransfer from the shop's answer). */
data class OrderInfoWrapper(
    val name: String,
    val phone: String,
    val address: String,
    val payType: PayType,
    val products: List<ProductWrapper>,
    val totalPrice: BigDecimal,
    val totalPayment: BigDecimal,
    val shippingFee: BigDecimal,
    val actualShippingFee: BigDecimal,
    val normalPromotionDiscount: BigDecimal,
    val eCouponDiscount: BigDecimal,
    val isPromoCodeApplied: Boolean,
    val promoCode: String,
    val forcedPurchasedItem: Boolean,
    val checkoutButtonInfo: CheckoutButtonInfo,
    val nextStepAlertWrapper: NextStepAlertWrapper?,
)

/**
 * The chosen pay type's shown name together with its id, both kept as strings.
 */
data class PayType(
    val payTypeName: String,
    val payTypeId: String,
)

/**
 * Whether checkout may go on; disabledMessage is a non-null string even when the button is
 * enabled, and holds the text for when it is not.
 */
data class CheckoutButtonInfo(
    val isEnabled: Boolean,
    val disabledMessage: String,
)
