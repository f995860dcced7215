/*
 * Opens ScanResultActivity with a scanned code against a local ShopServer and reads the outcome
 * from ScanResultViewModel's state. setUp starts the server, registers the member app, sets the
 * price formatter's currency and rebuilds the web API service, in that order, before any screen
 * opens. open then polls loadingState until it turns false. The tests check three outcomes: a
 * result with store prices, the empty state with no result, and the error state with no result.
 */
package com.torlanix.scan

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * The store price lookup of a scanned code: opened with the code, it asks the shop for the product
 * and each store's price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanResultActivityTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        MemberTestApp.provide(RuntimeEnvironment.getApplication())
        // The shop's currency, as the app's start sets it (the store prices are formatted in it).
        PriceFormatHelper.initWith(LocaleConfig(RuntimeEnvironment.getApplication()).apply {
            baseCurrency = "TWD"
            switchCurrency = "TWD"
            // Base and switch currency are equal, so no exchange rate is needed and the rate map
            // is left empty.
            currencyRateMap = emptyMap()
        })
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(code: String): ScanResultViewModel {
        val intent = ScanResultActivity.newIntent(RuntimeEnvironment.getApplication(), code)
        val activity = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
        // The provider returns the activity's existing view model, so the test reads the same
        // state the screen shows.
        val viewModel = ViewModelProvider(activity, ScanResultViewModelFactory(ScanRepo()))[ScanResultViewModel::class.java]
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops as soon as loading ends or ten seconds pass, idling the main looper and
        // sleeping 10 ms each round.
        while (viewModel.loadingState.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If loading never ends, the test fails here rather than asserting on a half-finished
        // state.
        assertFalse("the lookup never finished", viewModel.loadingState.value)
        return viewModel
    }

    @Test
    fun theScannedProductIsShownWithEachStoresPrice() {
        val viewModel = open("4710000001001")

        val result = viewModel.scanResult.value
        assertEquals("Cotton T-shirt", result?.name)
        // The brands must match the names of the server's stores one for one, in the server's
        // order.
        assertEquals(server.data.stores.map { it.name }, result?.storePrices?.map { it.brand })
        // 390 is the first store's first item price; toInt drops any fraction before the
        // comparison.
        assertEquals(390, result?.storePrices?.first()?.items?.first()?.price?.toInt())
        assertFalse(viewModel.emptyState.value)
        assertFalse(viewModel.errorState.value)
    }

    @Test
    fun anUnknownCodeShowsNoListingsAndAFailedCallAnError() {
        val unknown = open("4710000009999")
        assertTrue(unknown.emptyState.value)
        assertNull(unknown.scanResult.value)

        // Stopping the server makes the next lookup's request fail; tearDown calls stop again
        // afterwards.
        server.stop()
        // The same known code now ends in errorState, so the error comes from the failed call, not
        // from the code.
        val failed = open("4710000001001")
        assertTrue(failed.errorState.value)
        assertNull(failed.scanResult.value)
    }
}
