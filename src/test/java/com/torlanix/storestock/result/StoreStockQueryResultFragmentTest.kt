/*
 * Runs StoreStockQueryResultFragment against a ShopServer started for each test and inspects the
 * fragment's view model once loading ends. WebApiClient is pointed at the configured web API
 * domain. open builds a host activity, adds the fragment with its route arguments, then polls
 * isLoadingState for up to ten seconds. The tests cover one city, an area within it, city -99 for
 * every store, and an unknown SKU whose stock query fails while the note still arrives.
 */
package com.torlanix.storestock.result

import android.os.Looper
import com.torlanix.RetrofitHostActivity
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store stock result screen: opened with its route arguments, it asks the shop for the SKU's
 * stock in the chosen city or area, and for the stock note, and holds what comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreStockQueryResultFragmentTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        // Started first so it is running before the service below is built on NyConfigV2's web API
        // domain.
        server = ShopServer().startForApp()
        // Replaces the shared WebApiClient service for each test with one built on the configured
        // domain and a plain OkHttpClient.
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(
            NyConfigV2.getWebApiDomain(), OkHttpClient(), WebApiServiceKt::class.java
        )
    }

    @After
    fun tearDown() {
        // Stopped after each test so the next setUp starts its own server.
        server.stop()
    }

    private fun open(args: StoreStockQueryResultFragmentArg): StoreStockQueryResultViewModel {
        val activity = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup().get()
        val fragment = StoreStockQueryResultFragment().apply { arguments = args.toBundle() }
        // commitNow attaches the fragment synchronously, so its view model can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = fragment.viewModel
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms so results posted to it are applied. It gives up after
        // 10 000 ms rather than looping forever.
        while (viewModel.isLoadingState.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A timeout fails here with this message instead of later assertions reading a half-loaded
        // state.
        assertFalse("the query never finished", viewModel.isLoadingState.value)
        return viewModel
    }

    @Test
    fun theStoresOfTheCityAreShownWithTheirStock() {
        val viewModel = open(StoreStockQueryResultFragmentArg(skuId = 100101, cityId = 1, areaId = null))

        // City 1 lists two stores, Station then Riverside, each paired with its stock text.
        assertEquals(
            listOf("Station Store" to "In stock", "Riverside Store" to "Out of stock"),
            viewModel.stockListState.value.map { it.storeName to it.stockState }
        )
        assertEquals(server.data.storeStockDescription, viewModel.descriptionTextState.value)
        assertFalse(viewModel.hasFailedState.value)
    }

    @Test
    fun anAreaNarrowsTheCityAndCityMinus99AsksEveryStore() {
        // Area 12 narrows city 1's two stores to Riverside alone. City -99 with no area returns
        // stores 601, 602 and 603 in that order.
        val byArea = open(StoreStockQueryResultFragmentArg(skuId = 100101, cityId = 1, areaId = 12))
        assertEquals(listOf("Riverside Store"), byArea.stockListState.value.map { it.storeName })

        val everywhere = open(StoreStockQueryResultFragmentArg(skuId = 100101, cityId = -99, areaId = null))
        assertEquals(listOf(601, 602, 603), everywhere.stockListState.value.map { it.storeId })
    }

    @Test
    fun aFailedStockQueryIsMarkedButTheNoteStillComes() {
        // With SKU 999999 the stock query fails: hasFailedState is set and the list stays empty.
        // The note still equals the server's text, so a failed stock query does not block the
        // note.
        val viewModel = open(StoreStockQueryResultFragmentArg(skuId = 999999, cityId = 1, areaId = null))

        assertTrue(viewModel.hasFailedState.value)
        assertTrue(viewModel.stockListState.value.isEmpty())
        assertEquals(server.data.storeStockDescription, viewModel.descriptionTextState.value)
    }
}
