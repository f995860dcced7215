package com.torlanix.base.api

import com.torlanix.base.config.NyConfigV2
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * WebApiClient, the app's main REST facade, on a service built for the configured web API host:
 * its calls reach the stand-in shop server and come back as the app's models; an error answer
 * fails the call.
 */
@RunWith(RobolectricTestRunner::class)
class WebApiClientTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun callIsMappedIntoTheModel() = runBlocking {
        val switch = WebApiClient.getNewCouponCenterSwitch(NyConfigV2.getShopId())

        assertEquals("API0001", switch.returnCode)
        assertEquals(true, switch.data)
    }

    @Test
    fun errorAnswerFailsTheCall() = runBlocking {
        val failure = runCatching { WebApiClient.getNewCouponCenterSwitch(NyConfigV2.getShopId() + 1) }

        assertTrue(failure.isFailure)
    }
}
