/*
 * Starts a fresh ShopServer before each test and stops it after. The tests drive the app's GraphQL
 * client, and the wallet SDK's client, against that server. The GraphQL client is built from
 * NyConfigV2's GraphQL host name, so startForApp must have run before any query. The wallet test
 * writes a token and a grant into the server's state, makes a deposit, and then reads the new
 * balance back from that same state.
 */
package com.torlanix.stub.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloHttpException
import com.garravio.sdk.core.model.ServerType
import com.garravio.sdk.wallet.WalletApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.Android_getStaffBoardDetailQuery
import com.torlanix.retrofit.TorlaNixServiceFactory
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
 * The app's own clients, pointed at the stand-in shop server by the app's host settings, get
 * answers that the server computes from its data set, and an error for a call it doesn't know.
 */
@RunWith(RobolectricTestRunner::class)
class ShopServerTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        // Runs before every test, so each test gets its own server and state.
        server = ShopServer().startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds a new client on each call, so the host name is read when the client is built, after
     * setUp has run.
     */
    private fun apollo() = TorlaNixServiceFactory.createApolloClient(NyConfigV2.getGraphqlHostName(), OkHttpClient())

    @Test
    fun categoryPageListsTheCategoryAndItsSubCategoriesByPrice() = runBlocking {
        val query = Android_getSalePagePagingQuery(
            shopId = NyConfigV2.getShopId(),
            categoryId = 10,
            salePageListOrderBy = Optional.present("PriceHighToLow"),
            salePageListStartIndex = 0,
            salePageListCount = 10,
        )

        // dataOrThrow throws when the response carries no data, so a failed query fails the test
        // here and not at the null-safe assertions.
        val list = apollo().query(query).execute().dataOrThrow().shopCategory?.salePageList?.salePageListResponse

        assertEquals(listOf("Linen shirt", "Cotton T-shirt"), list?.salePageList?.map { it?.salePage?.title })
        // totalSize equals the number of listed titles here only because the page size of 10 is
        // larger than the 2 matches.
        assertEquals(2, list?.totalSize)
    }

    @Test
    fun walletDepositAddsToTheStoredValue() = runBlocking {
        val wallet = server.data.wallet
        // The wallet sign-in and the passcode's grant are the test's own settings of the stand-in.
        server.state.walletAccessToken = "token"
        // This is the same grant string that createCreditCard receives as its last argument.
        server.state.grants += "grant"
        val client = WalletApiClient(ServerType.Sandbox.domain, wallet.publishableKey, "zh-TW")

        val response = client.createCreditCard(
            "token", wallet.userUuid, "deposit-1", wallet.storedValueUuid, wallet.creditCard.uuid, 500, wallet.currency, "grant"
        )

        assertEquals("Success", response.body()?.status)
        // The check works from the data set's starting balance, so it assumes the state starts at
        // that value. A start of 1000 must become 1500.
        assertEquals(wallet.storedValueBalance + 500, server.state.storedValueBalance)
    }

    @Test
    fun operationTheServerDoesNotKnowAnswersNotFound() = runBlocking {
        // execute() reports the HTTP failure in response.exception instead of throwing, so the
        // error is read from the response.
        val response = apollo().query(Android_getStaffBoardDetailQuery(NyConfigV2.getShopId(), workId = "W101", isLoadBoardModule = false)).execute()

        val exception = response.exception
        assertTrue(exception is ApolloHttpException)
        // The cast is needed because assertTrue does not smart-cast the exception.
        assertEquals(404, (exception as ApolloHttpException).statusCode)
    }
}
