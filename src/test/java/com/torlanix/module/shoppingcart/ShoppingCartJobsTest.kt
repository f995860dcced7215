package com.torlanix.module.shoppingcart

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.shoppingcart.OnApiUnexpectedErrorListener
import com.torlanix.base.modulecontract.shoppingcart.OnFetchShoppingCartListener
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SalePageItemWrapper
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.stub.server.ShopServer
import com.torlanix.ui.addshoppingcart.AddShoppingCartRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The cart's jobs against the stand-in shop server: opening the cart from its route (ShoppingCartActivity),
 * adding from a product page (AddShoppingCartRepo),
 * the cart's content stored in the cart's data manager (ShoppingCartDataRepository's fetch
 * subscriber), and changing a line's quantity or removing it in the data manager, which the cart's
 * recalculation (CalculateShoppingCart) hands to the shop.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartJobsTest {

    private lateinit var manager: ShoppingCartDataManager

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // the app's host settings point at the one server (another test's server may have taken them)
        System.setProperty(NyConfigV2.HOST_PROPERTY, server.host)
        System.setProperty(NyConfigV2.SCHEME_PROPERTY, "https")
        System.setProperty(NyConfigV2.SHOP_ID_PROPERTY, server.data.shopId.toString())
        MemberTestApp.provide(app)
        // the app's interceptors enqueue work; the app's start sets WorkManager up, a bare test application does not
        if (runCatching { WorkManager.getInstance(app) }.isFailure) WorkManager.initialize(app, Configuration.Builder().build())
        synchronized(server.state) { server.state.cart.clear() }
        manager = ShoppingCartDataManager()
    }

    /**
     * Runs the main looper, its clock included, until [done] holds (the calls go to the server on
     * other threads; building the app's client waits on delayed main-thread work).
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun addFromProductPage(productId: Long, skuId: Int): ReturnCode {
        val salePage = SalePageWrapper(SalePageV2Info().apply {
            data.SalePageId = productId.toInt()
            data.ShopId = NyConfigV2.getShopId()
        })
        var result: ReturnCode? = null
        AddShoppingCartRepo().addToCart(salePage, object : AddShoppingCartRepo.AddToCartCallback {
            override fun onAddToCartResult(returnCode: ReturnCode) {
                result = returnCode
            }

            override fun onAddToCartError(errorMessage: String) = Unit

            override fun onSkuRequired(salePageWrapper: SalePageWrapper) = Unit
        }, skuId)
        await { result != null }
        return result!!
    }

    /** Fetches the cart as the cart's repository does, through its subscriber into the data manager. */
    private fun fetchCart(): ShoppingCartV4 {
        var fetched: ShoppingCartV4? = null
        val subscriber = `ShoppingCartDataRepository$2`().apply {
            dataManager = manager
            shoppingCartListener = object : OnFetchShoppingCartListener {
                override fun onShoppingCartFetched(shoppingCartV4: ShoppingCartV4) {
                    fetched = shoppingCartV4
                }
            }
        }
        NyShoppingCartApiClient.getShoppingCart2(NyConfigV2.getShopId(), NyConfigV2.getVersionName(), null, "", "", 1)
            .subscribe(subscriber)
        await { fetched != null }
        return fetched!!
    }

    /** Sends the data manager's cart to the shop's recalculation and stores the answer, as the cart screen does. */
    private fun recalculate(): ShoppingCartV4 {
        var answer: String? = null
        NyShoppingCartApiClient.calculateShoppingCart2(manager.toJson()!!, NyConfigV2.getVersionName()).subscribe { answer = it }
        await { answer != null }
        manager.restoreFromJson(answer)
        return manager.shoppingCart!!
    }

    private fun line(cart: ShoppingCartV4, skuId: Long) =
        cart.shoppingCartData.salePageGroupList.flatMap { it.salePageList }.first { it.saleProductSKUId.toLong() == skuId }

    private fun wrapper(cart: ShoppingCartV4, skuId: Long) =
        SalePageItemWrapper(line(cart, skuId), 0, false, ShoppingCartPeriodSalePageWrapper.EMPTY_WRAPPER, false)

    @Test
    fun addToCartFromProductPage() {
        val added = addFromProductPage(1001, 100101)

        assertEquals("API5101", added.returnCode)
        assertEquals(mapOf(100101L to 1), server.state.cart)
    }

    @Test
    fun cartRouteOpensTheCartWithTheShopsLines() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)
        val app = RuntimeEnvironment.getApplication()

        // as the bottom bar opens the cart, to the screen that the cart module's application names
        ShoppingCartNavigator(app).openShoppingCart()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ModuleProvider.getShoppingCartApplication().getActivityName(), intent.component?.className)
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).setup().get()

        // the cart screen takes the shop's cart into the cart module's data manager
        await { activity.mIShoppingCartDataManager?.shoppingCart != null }
        val lines = activity.mIShoppingCartDataManager!!.shoppingCart!!.shoppingCartData.salePageGroupList.flatMap { it.salePageList }
        assertEquals(listOf(100101, 200101), lines.map { it.saleProductSKUId })
    }

    @Test
    fun cartContentIsStoredInTheDataManager() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)

        val cart = fetchCart()

        assertEquals("API5001", cart.returnCode)
        assertEquals(cart, manager.shoppingCart)
        assertEquals(listOf(100101, 200101), cart.shoppingCartData.salePageGroupList.flatMap { it.salePageList }.map { it.saleProductSKUId })
        assertEquals(0, cart.shoppingCartData.totalPayment.compareTo((390 + 250).toBigDecimal()))
    }

    @Test
    fun changedQuantityIsRecalculated() {
        addFromProductPage(2001, 200101)
        addFromProductPage(1001, 100101)
        val cart = fetchCart()

        manager.setSelectedSalePage(wrapper(cart, 200101).apply { onQtyChanged(5) })
        val recalculated = recalculate()

        assertEquals(5, server.state.cart[200101L])
        assertEquals(5, line(recalculated, 200101).qty)
        assertEquals(1, line(recalculated, 100101).qty)
        // 5 mugs and a T-shirt; the home-goods promotion (100 off every 1000) gives 100 off the mugs' 1250
        assertEquals(0, recalculated.shoppingCartData.totalPayment.compareTo((5 * 250 + 390 - 100).toBigDecimal()))
    }

    @Test
    fun removedLineLeavesTheCart() {
        addFromProductPage(1001, 100101)
        addFromProductPage(2001, 200101)
        val cart = fetchCart()

        manager.removeSalePage(wrapper(cart, 100101))
        val recalculated = recalculate()

        assertEquals(mapOf(200101L to 1), server.state.cart)
        assertEquals(listOf(200101), recalculated.shoppingCartData.salePageGroupList.flatMap { it.salePageList }.map { it.saleProductSKUId })
    }

    @Test
    fun quantityBeyondTheStockIsRefusedOrCut() {
        // adding more than the stock (the linen shirt has 5) is refused with the shop's message
        repeat(5) { assertEquals("API5101", addFromProductPage(1002, 100201).returnCode) }
        val refused = addFromProductPage(1002, 100201)
        assertEquals("API5109", refused.returnCode)
        assertTrue(refused.message!!.isNotEmpty())

        // a quantity above the stock set in the cart is cut to the stock, with the shop's message
        val cart = fetchCart()
        manager.setSelectedSalePage(wrapper(cart, 100201).apply { onQtyChanged(9) })
        val recalculated = recalculate()
        assertEquals("API5012", recalculated.returnCode)
        assertEquals(5, line(recalculated, 100201).qty)
    }

    @Test
    fun failedFetchReportsTheCartsDisplayCode() {
        var reported: Pair<ErrorDisplayCodeUtil.Host, String>? = null
        val subscriber = `ShoppingCartDataRepository$2`().apply {
            dataManager = manager
            apiErrorListener = object : OnApiUnexpectedErrorListener {
                override fun onApiUnexpectedError(host: ErrorDisplayCodeUtil.Host, code: String, e: Throwable) {
                    reported = host to code
                }
            }
        }
        // a shop the server does not know
        NyShoppingCartApiClient.getShoppingCart2(NyConfigV2.getShopId() + 1, NyConfigV2.getVersionName(), null, "", "", 1)
            .subscribe(subscriber)
        await { reported != null }

        assertEquals(ErrorDisplayCodeUtil.Host.ApiServer to "103", reported)
        assertEquals(null, manager.shoppingCart)
    }

    private companion object {
        /**
         * One server for the whole run: NyShoppingCartApiClient builds its service once, for the
         * host it finds first.
         */
        val server: ShopServer by lazy { ShopServer().startForApp() }
    }
}
