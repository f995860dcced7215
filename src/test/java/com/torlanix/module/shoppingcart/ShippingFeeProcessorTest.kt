/*
 * Checks the isFreeShipping extension, imported from ShippingFeeProcessor, on deliveries built by
 * one helper, and checks the text formatShippingFee produces for a zero fee. The fee text comes
 * from the app's resources through the Robolectric application.
 */
package com.torlanix.module.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShippingFeeProcessor
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShippingFeeProcessor.isFreeShipping
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** When the cart calls a delivery free, and how it shows the fee. */
@RunWith(RobolectricTestRunner::class)
class ShippingFeeProcessorTest {

    /**
     * Builds a delivery named "Home", turning fee and coupon discount into BigDecimal; the
     * threshold flag defaults to false.
     */
    private fun delivery(feeTypeDef: String, totalFee: Int, reached: Boolean = false, couponDiscount: Int = 0) =
        DeliveryType("Home", feeTypeDef, totalFee.toBigDecimal(), reached, couponDiscount.toBigDecimal())

    @Test
    fun freeShippingFollowsTheFeeTypeThresholdAndCoupon() {
        // "Free" counts as free even with a fee of 60.
        assertEquals(true, delivery("Free", 60).isFreeShipping())
        assertEquals(true, delivery("OverPrice", 60, reached = true).isFreeShipping())
        assertEquals(false, delivery("OverPrice", 60, reached = false).isFreeShipping())
        // "WeightBilling" with a zero fee is expected to count as free.
        assertEquals(true, delivery("WeightBilling", 0).isFreeShipping())
        // a shipping coupon's discount means the fee is paid by the coupon, not free
        assertEquals(false, delivery("Free", 0, couponDiscount = 60).isFreeShipping())
    }

    @Test
    fun aZeroFeeOfAnyScaleShowsTheFreeShippingText() {
        val context = RuntimeEnvironment.getApplication()
        // BigDecimal("0.00") has scale 2, so BigDecimal.equals against zero would be false; the
        // test expects the free text anyway.
        assertEquals(context.getString(R.string.shoppingcart_free_shipping_fee), ShippingFeeProcessor.formatShippingFee(context, BigDecimal("0.00")).toString())
    }
}
