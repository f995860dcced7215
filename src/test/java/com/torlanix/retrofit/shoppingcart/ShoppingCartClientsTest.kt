/*
 * setUp starts a ShopServer and builds two Retrofit services on NyConfigV2's web API domain with
 * one OkHttpClient: the cart service the test calls, and WebApiClient's webApiService, which the
 * item count goes through. The test adds through both the coroutine and the Rx add call, reads the
 * count back, and tearDown stops the server.
 */
package com.torlanix.retrofit.shoppingcart

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.unwrapBody
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Adding to the shopping cart through the cart's web API: the stand-in server keeps the cart, the
 * app's cart badge call counts it, and asking for more than the stock is refused (API5109).
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartClientsTest {

    private lateinit var server: ShopServer
    private lateinit var cartService: NyShoppingCartApiService

    @Before
    fun setUp() {
        // Started before the services are built on NyConfigV2's web API domain.
        server = ShopServer().startForApp()
        val client = OkHttpClient()
        cartService = TorlaNixServiceFactory.createService(NyConfigV2.getWebApiDomain(), client, NyShoppingCartApiService::class.java)
        // Set on the shared WebApiClient, so getShoppingCartItemCount goes through this service.
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(NyConfigV2.getWebApiDomain(), client, WebApiServiceKt::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Names the sku's product as the server data has it; !! stops the test at once for a sku the
     * data lacks.
     */
    private fun add(skuId: Long, qty: Int) = AddToShoppingCartRequest(
        NyConfigV2.getShopId(), server.data.productOfSku(skuId)!!.id, skuId, qty, "", 0, true
    )

    @Test
    fun addedItemsAreCountedAndStockLimitsTheCart() = runBlocking {
        // Two of sku 100101 through the coroutine call.
        val added = cartService.getAddToShoppingCartCoroutine(1, add(100101, 2)).unwrapBody()
        // One of 200101 through the Rx call, blocking until it answers.
        cartService.getAddToShoppingCartRx(1, add(200101, 1)).blockingFirst()

        assertEquals("API5101", added.returnCode)
        // The count is the quantities summed, 2 + 1, as a string.
        assertEquals("3", WebApiClient.getShoppingCartItemCount(NyConfigV2.getShopId()))

        // Six of 100201 is more than its stock; the answer still unwraps, and the refusal is in
        // its returnCode.
        val tooMany = cartService.getAddToShoppingCartCoroutine(1, add(100201, 6))
        assertEquals("API5109", tooMany.unwrapBody().returnCode)
        // The refused add leaves the count at 3.
        assertEquals("3", WebApiClient.getShoppingCartItemCount(NyConfigV2.getShopId()))
    }
}
