/*
 * Checks the routes that NyRouter.createRoute builds from entry objects passed to setArgs inside
 * nyactivity or nyfragment blocks. The first test compares one route's key, type, class name,
 * enter animation and argument set with the product entry's arguments class. The second test
 * registers every listed entry and requires the route keys to come back in the same order as the
 * entries.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.airport.RouteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Routes registered in code take their key from the entry object and their declared arguments from
 * the entry's arguments class, whose companion must offer a static fromBundle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouteEntriesTest {

    @Test
    fun anEntryGivesItsRouteTheKeyAnimationsAndArgumentsOfItsArgumentsClass() {
        // Routes come back in the order the blocks declare them, so index 0 is the product page
        // and index 1 is the navigation page.
        val routes = NyRouter.createRoute("com.torlanix") {
            nyactivity { setArgs("com.torlanix.product.ProductPageActivity", ProductPageActivityEntryObj) }
            nyactivity { setArgs("com.torlanix.navigationpage.NavigationPageActivity", NavigationPageActivityEntryObj) }
        }

        val product = routes[0]
        // The key comes from the entry's arguments class; the first string given to setArgs shows
        // up as name instead.
        assertEquals("com.torlanix.base.router.args.ProductPageActivity", product.key)
        assertEquals(RouteType.ACTIVITY, product.type)
        assertEquals("com.torlanix.product.ProductPageActivity", product.name)
        // The check only requires an enter animation other than -1, not any particular one.
        assertTrue(product.enterAnim != -1)
        // associateBy keys the arguments by name, and a repeated name keeps only its last
        // argument, so the set below counts distinct names.
        val arguments = product.arguments.associateBy { it.name }
        assertEquals(setOf("salePageId", "salePageCode", "salePageKindDef", "searchText", "isShoppingCart"), arguments.keys)
        // getValue throws when the name is absent, so these lines also fail if the argument is
        // missing.
        assertFalse(arguments.getValue("salePageId").optional)
        assertTrue(arguments.getValue("salePageCode").optional)

        // A route that takes no arguments declares none.
        assertTrue(routes[1].arguments.isEmpty())
    }

    @Test
    fun everyArgumentsClassOfTheEntriesCanBeRegistered() {
        val entries = listOf(
            ContentRedirectEntryObj, WebActivityEntryObj, MainActivityEntryObj, MyTradesDetailEntryObj,
            MyTradesOrderEntryObj, O2OLocationListFragmentEntryObj, PayPromotionWebFragmentEntryObj,
            ProductReviewWebEntryObj, RewardPointTabFragmentEntryObj, VerifyPhoneOnlyActivityEntryObj,
            MemberCardManagerActivityEntryObj, MemberLevelWebFragmentEntryObj, LegacyDcWebEntryObj,
            BindingFavoriteLocationFragmentEntryObj, LocationRefereeListFragmentEntryObj,
            StampPointPageWebFragmentEntryObj, StoreStockQueryResultFragmentEntryObj, VirtualProductEntryObj,
            QuestionInsertEntryObj, QuasaTraActivityEntryObj, WalletWelcomeActivityEntryObj,
            LiveBuyWebActivityEntryObj, ProductSpecChartWebActivityEntryObj, AddOnsExtraPurchaseListWebEntryObj,
            SalePageBundleWebEntryObj, BrandSalePageActivityEntryObj,
        )
        val routes = NyRouter.createRoute("com.torlanix") {
            // The "x." prefix only gives each registration a name; the assertion below compares
            // keys alone.
            entries.forEach { entry -> nyfragment { setArgs("x.${entry.key}", entry) } }
        }
        // Comparing the two lists checks each entry's key and its position together, so a missing,
        // extra or reordered route fails.
        assertEquals(entries.map { it.key }, routes.map { it.key })
    }
}
