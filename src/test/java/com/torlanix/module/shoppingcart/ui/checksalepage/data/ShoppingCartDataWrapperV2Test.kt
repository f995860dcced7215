/*
 * Builds ShoppingCartV4 objects straight from their data classes and checks what
 * ShoppingCartDataWrapperV2 derives from them: the ordered row wrappers and the shipping discount
 * hint rows. It also checks, separately, the status that CouponUsabilityChecker gives a shipping
 * coupon. The line and cart helpers fill every required field with zero or fixed values, so each
 * test sets only the fields it varies.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.data

import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import com.torlanix.data.model.shoppingcart.v4.CheckoutType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SalePageItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.FreezerWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.RefrigeratorWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ShippingDiscountHintWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** How the cart's rows are built from the shop's cart (ShoppingCartDataWrapperV2) and when a coupon counts as usable. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartDataWrapperV2Test {

    /**
     * The sale page id comes from integer division, so 300101 gives 3001, and the title becomes
     * p300101. Assertions identify rows by the SKU id alone.
     */
    private fun line(skuId: Int) = SalePageList(
        salePageId = skuId / 100, title = "p$skuId", saleProductSKUId = skuId, skuPropertyDisplay = null,
        qty = 1, totalPayment = BigDecimal.TEN, averagePayment = BigDecimal.TEN,
    )

    private fun cart(
        groups: List<SalePageGroupList> = emptyList(),
        checkoutType: CheckoutType = CheckoutType(),
        selectedShippingCoupon: Long? = null,
        shipping: DisplayShippingType? = null,
    ) = ShoppingCartV4(
        ShoppingCartData(
            totalPayment = BigDecimal.ZERO, subTotalPayment = BigDecimal.ZERO, totalFee = BigDecimal.ZERO, totalQty = 0,
            selectedECouponSlaveId = 0, salePageGroupList = groups, checkoutType = checkoutType,
            selectedShippingECouponSlaveId = selectedShippingCoupon, selectedCheckoutShippingTypeGroup = shipping,
        )
    )

    @Test
    fun linesAreGroupedNormalThenRefrigeratedThenFrozenWithOneHeaderEach() {
        // The groups arrive out of order, freezer first, with two separate refrigerator groups.
        // This shows the wrapper reorders them and puts both refrigerated lines under a single
        // header.
        val rows = ShoppingCartDataWrapperV2(cart(listOf(
            SalePageGroupList(listOf(line(300101)), "Freezer"),
            SalePageGroupList(listOf(line(200101)), "Refrigerator"),
            SalePageGroupList(listOf(line(100101)), "Normal"),
            SalePageGroupList(listOf(line(200201)), "Refrigerator"),
        ))).getAllSalePageWrappers()

        // Normal lines get no header. The refrigerated and frozen sections each start with exactly
        // one header row, followed by their lines in input order.
        assertEquals(
            listOf("100101", "fridge", "200101", "200201", "freezer", "300101"),
            rows.map {
                // Any row that is not a header is cast to SalePageItemWrapper, so an unexpected
                // row type fails the test with a cast error.
                when (it) {
                    is RefrigeratorWrapper -> "fridge"
                    is FreezerWrapper -> "freezer"
                    else -> (it as SalePageItemWrapper).saleProductSkuId.toString()
                }
            },
        )
    }

    @Test
    fun shippingHintsShowOnlyWithoutAShippingCouponAndOnlyTheFirstForStoreShipping() {
        val hints = CheckoutType(shopShippingTypeHints = listOf("free from 500", "free from 1000"))
        val storeShipping = DisplayShippingType().apply { shippingProfileTypeDef = "RetailStorePickup" }

        // With no shipping coupon and no shipping group, both hints become rows.
        assertEquals(2, ShoppingCartDataWrapperV2(cart(checkoutType = hints)).getShippingDiscountHints().size)
        // Any selected shipping coupon id, here 7, suppresses all the hints.
        assertEquals(emptyList<Any>(), ShoppingCartDataWrapperV2(cart(checkoutType = hints, selectedShippingCoupon = 7)).getShippingDiscountHints())
        // A group whose shippingProfileTypeDef is RetailStorePickup keeps only the first hint,
        // read back through hintWording.
        assertEquals(
            listOf("free from 500"),
            ShoppingCartDataWrapperV2(cart(checkoutType = hints, shipping = storeShipping)).getShippingDiscountHints()
                .map { (it as ShippingDiscountHintWrapper).hintWording },
        )
    }

    @Test
    fun shippingCouponStatusIsTheFirstCheckThatFails() {
        val checker = CouponUsabilityChecker()
        // This detail fails both the range check and the minimum price check, so the result shows
        // which check is applied first.
        val outOfRangeAndUnderPrice = ShippingCouponDetail(
            isShoppingCartItemsMeetRange = false, hasECouponUsingMinPrice = true, isAchieveUsingMinPrice = false,
        )

        // The range is checked before the minimum price, so NotMeetRange comes back even though
        // the price check also fails.
        assertEquals(CouponUsabilityChecker.ShippingCouponStatus.NotMeetRange, checker.getShippingCouponStatus(outOfRangeAndUnderPrice))
        // Adding a shipping profile mismatch turns the answer into NotMatchShippingProfile, which
        // places that check ahead of the range check.
        assertEquals(
            CouponUsabilityChecker.ShippingCouponStatus.NotMatchShippingProfile,
            checker.getShippingCouponStatus(outOfRangeAndUnderPrice.copy(isMatchShoppingCartShopShippingProfile = false)),
        )
        // A detail left at its defaults passes the checks and is Usable.
        assertEquals(CouponUsabilityChecker.ShippingCouponStatus.Usable, checker.getShippingCouponStatus(ShippingCouponDetail()))
    }
}
