/*
 * Loads a cart from JSON into ShoppingCartDataManager before each test, edits it through wrappers
 * built around its stored lines, then reads back the stored cart or its JSON. SKU 100101 appears
 * in three lines that differ only in group seq or points pair, so an edit matched by SKU alone
 * would reach more than one of them. Quantities are compared as a nested list per group, so a
 * single assertion covers the whole cart.
 */
package com.torlanix.module.shoppingcart

import com.google.gson.JsonParser
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SalePageItemWrapper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The edits the cart's data manager makes in the stored cart before a recalculation: a line is
 * one sale page and SKU in one group, bought with or without points.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartDataManagerTest {

    private lateinit var manager: ShoppingCartDataManager

    @Before
    fun setUp() {
        // Sets up the member app before the manager is created.
        MemberTestApp.provide(RuntimeEnvironment.getApplication())
        manager = ShoppingCartDataManager()
        // one SKU in two groups, once for points; its delivery period; a second SKU in a group of its own
        manager.restoreFromJson("""{"ReturnCode":"API5001","Data":{"ShopId":1,"TotalPayment":0,"SubTotalPayment":0,
            "TotalFee":0,"TotalQty":0,"SelectedECouponSlaveId":0,
            "SalePageGroupList":[
              {"SalePageList":[${line(1001, 100101, 1, null)},${line(1001, 100101, 1, 7)}]},
              {"SalePageList":[${line(1001, 100101, 2, null)}]},
              {"SalePageList":[${line(2001, 200101, 3, null)}]}],
            "SelectedDeliveryPeriodList":[{"SaleProductSKUId":100101,"PeriodValue":1,"PeriodTypeDef":"Month"},
              {"SaleProductSKUId":200101,"PeriodValue":2,"PeriodTypeDef":"Week"}]}}""")
    }

    /**
     * Every line has Qty 1. PointsPayPair is an object carrying PointsPayId when an id is given,
     * and JSON null otherwise.
     */
    private fun line(salePageId: Int, skuId: Int, groupSeq: Int, pointsPayId: Int?) =
        """{"SalePageId":$salePageId,"SaleProductSKUId":$skuId,"SalePageGroupSeq":$groupSeq,"Qty":1,""" +
            """"PointsPayPair":${pointsPayId?.let { """{"PointsPayId":$it}""" } ?: "null"}}"""

    /**
     * Fails with a null pointer if restoreFromJson left no cart.
     */
    private val cart: ShoppingCartV4 get() = manager.shoppingCart!!

    private fun quantities() = cart.shoppingCartData.salePageGroupList.map { group -> group.salePageList.map { it.qty } }

    /**
     * Wraps the stored line at that group and position; the other constructor arguments are fixed.
     */
    private fun wrapper(group: Int, index: Int) = SalePageItemWrapper(
        cart.shoppingCartData.salePageGroupList[group].salePageList[index], 0, false,
        ShoppingCartPeriodSalePageWrapper.EMPTY_WRAPPER, false,
    )

    @Test
    fun quantityChangesOnlyTheMatchingLine() {
        manager.setSelectedSalePage(wrapper(0, 1).apply { onQtyChanged(4) })
        // Only group 1's line becomes 2, even though group 0 holds the same SKU.
        manager.setSelectedSalePage(wrapper(1, 0).apply { onQtyChanged(2) })

        assertEquals(listOf(listOf(1, 4), listOf(2), listOf(1)), quantities())
    }

    @Test
    fun removingALineDropsItsEmptiedGroupAndItsSkusDeliveryPeriods() {
        // Removing the only line of group 1 drops the whole group. SKU 100101 still has lines in
        // group 0, but its delivery period is expected to go anyway.
        manager.removeSalePage(wrapper(1, 0))

        assertEquals(listOf(listOf(1, 1), listOf(1)), quantities())
        // Reads the periods from the serialized JSON, so the check covers what toJson writes out.
        val periods = JsonParser.parseString(manager.toJson()).asJsonObject["Data"].asJsonObject["SelectedDeliveryPeriodList"].asJsonArray
        assertEquals(listOf(200101L), periods.map { it.asJsonObject["SaleProductSKUId"].asLong })
    }
}
