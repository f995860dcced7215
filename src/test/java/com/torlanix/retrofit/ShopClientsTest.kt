/*
 * Each test calls one of the app's client facades against the ShopServer that ShopServerAppTest
 * provides, reached through NyConfigV2's domains, and blocks on the answer: Rx results through
 * blockingFirst or blockingGet, suspend calls inside runBlocking. GraphQL answers go through
 * toPythiaResponse and onPythiaError; REST answers through unwrapBody or Retrofit's HttpException.
 * Most calls are checked both on a mapped answer and on an error answer.
 */
package com.torlanix.retrofit

import com.torlanix.ShopServerAppTest
import com.torlanix.base.api.AppCdnApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.BrandIdentityQuery
import retrofit2.HttpException
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.graphql.toPythiaResponse
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's GraphQL and REST clients, as NyApp's start builds them (ApiClientManager), reach
 * the stand-in shop server and map its answers into the app's models; error answers take the
 * app's error paths.
 */
@RunWith(RobolectricTestRunner::class)
class ShopClientsTest : ShopServerAppTest() {

    @Test
    fun graphQLQueryIsAnsweredIntoItsData() {
        // With no errors, onPythiaError passes the data through; blockingFirst takes its one
        // emission.
        val data = TorlaNixApiClient.queryApi(AppStateQuery()).toPythiaResponse().onPythiaError().blockingFirst()

        assertEquals("online", data.appState?.webAPIStatus?.status)
    }

    @Test
    fun failedGraphQLAnswerGoesToTheErrorHandler() {
        // The stand-in does not know this operation and answers 404, so no data comes back.
        val handled = TorlaNixApiClient.queryApi(BrandIdentityQuery(NyConfigV2.getShopId()))
            .toPythiaResponse()
            .onPythiaError { errors, data -> Flowable.empty() }
            .toList()
            .blockingGet()
        // The handler returns Flowable.empty(), so the error path emits nothing and toList gives
        // an empty list instead of throwing.
        assertTrue(handled.isEmpty())

        // Without a handler the same error surfaces from blockingFirst; runCatching keeps it for
        // the check.
        val failure = runCatching {
            TorlaNixApiClient.queryApi(BrandIdentityQuery(NyConfigV2.getShopId()))
                .toPythiaResponse().onPythiaError().blockingFirst()
        }.exceptionOrNull()
        // Only the failure's type, RuntimeException, is checked.
        assertTrue(failure is RuntimeException)
    }

    @Test
    fun restCallIsMappedIntoTheModel() = runBlocking {
        // The shop code is the server's own, so the CDN request finds the censor info.
        val censor = AppCdnApiClient.getCensorInfo(
            NyConfigV2.getCdnDomain(), NyConfigV2.getShopId(), server.data.shopCode, 1
        ).unwrapBody()

        assertEquals(1, censor.versionCode)
        assertTrue(censor.isCancelable)
    }

    @Test
    fun restErrorAnswerFailsUnwrapping() = runBlocking {
        // An unknown shop code comes back as a Response holding 404, not as a thrown error, so its
        // code can be read before unwrapping.
        val response = AppCdnApiClient.getCensorInfo(NyConfigV2.getCdnDomain(), NyConfigV2.getShopId(), "no-such-shop", 1)

        assertEquals(404, response.code())
        // unwrapBody fails on the non-success response.
        assertTrue(runCatching { response.unwrapBody() }.isFailure)
    }

    @Test
    fun restCallThroughTheRxFacadeIsMappedIntoTheModel() {
        // The REST call through the Rx facade, blocking on its first emission.
        val info = TorlaNixApiClient.getShopInformation(NyConfigV2.getShopId(), "en-US").blockingFirst()

        assertEquals("API0001", info.returnCode)
        assertTrue(info.data?.customerServiceList?.isEmpty() == true)

        // The shop id plus one is a shop the server does not have; the error arrives as Retrofit's
        // HttpException with 404, and a failure of another type makes the cast null and the
        // assertion fail.
        val failure = runCatching { TorlaNixApiClient.getShopInformation(NyConfigV2.getShopId() + 1, "en-US").blockingFirst() }
        assertEquals(404, (failure.exceptionOrNull() as? HttpException)?.code())
    }

    @Test
    fun memberDisplaySettingsAreMappedForTheStart() {
        // The V2 client, asked by mall key.
        val settings = TorlaNixApiClientV2.getVipMemberDisplaySettings(NyConfigV2.getMallKey()).blockingFirst()

        assertEquals("API0001", settings.returnCode)
        assertTrue(settings.data.isShowLoyaltyPointInfo)
        assertTrue(settings.Data.IsShowPointExchangeECoupon)
        assertTrue(!settings.data.isEnableMembershipCard)
    }
}
