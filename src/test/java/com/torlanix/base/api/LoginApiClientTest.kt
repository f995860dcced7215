/*
 * Checks LoginApiClient's phone login against a shop server that is started afresh for each test.
 * setUp points the client's service at NyConfigV2's web API host, and login sends the member's
 * country code, phone and a given password. The right password returns API3091, and a wrong one
 * returns API3099 with its message.
 */
package com.torlanix.base.api

import com.torlanix.base.config.NyConfigV2
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.LoginApiService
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
 * Signing in with phone and password through LoginApiClient: the form reaches the stand-in shop
 * server and its answer comes back as the app's LoginReturnCode, for the right and a wrong password.
 */
@RunWith(RobolectricTestRunner::class)
class LoginApiClientTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        // The client's service is replaced after the server starts, so it is built for the web API
        // host that NyConfigV2 reports at that point.
        LoginApiClient.loginApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), LoginApiService::class.java
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Retrofit's body() is null for an unsuccessful HTTP answer, so the tests read its fields with
     * safe calls.
     */
    private fun login(password: String) = runBlocking {
        val member = server.data.member
        LoginApiClient.loginTorlaNixMember2(
            member.countryCode, 1, member.phone, password, NyConfigV2.getShopId(),
            "AndroidApp", "Mobile", "1.0", "", null, null, null, null,
        ).body()
    }

    @Test
    fun rightPasswordSignsIn() {
        assertEquals("API3091", login(server.data.password)?.ReturnCode)
    }

    @Test
    fun wrongPasswordIsRefusedWithItsMessage() {
        val answer = login("wrong")

        assertEquals("API3099", answer?.ReturnCode)
        assertEquals("wrong account or password", answer?.Message)
    }
}
