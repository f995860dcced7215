/*
 * Formats shipping fees for display and decides whether a delivery type counts as free shipping.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.module.shoppingcart.R
import java.math.BigDecimal

object ShippingFeeProcessor {

    fun formatShippingFee(context: Context, fee: BigDecimal): CharSequence {
        // Only a fee above zero is formatted as a price; a zero or negative fee shows the free
        // shipping text.
        return if (fee.compareTo(BigDecimal.ZERO) > 0) {
            PriceFormatHelper.parse(fee).format().toString()
        } else {
            context.getString(R.string.shoppingcart_free_shipping_fee)
        }
    }

    fun DeliveryType.isFreeShipping(): Boolean {
        val feeTypeDef = FeeTypeDef.from(this.feeTypeDef)

        // Any shipping coupon discount that isn't zero rules out free shipping. Otherwise it is
        // free for the Free fee type, for OverPrice once the threshold is reached, or when the
        // total fee is zero.
        return if (shippingCouponDiscount.toFloat() != 0.0f) {
            false
        } else {
            feeTypeDef == FeeTypeDef.Free || (feeTypeDef == FeeTypeDef.OverPrice &&
                isReachFreeFee) || totalFee.toFloat() == 0f
        }
    }
}
