package com.torlanix.productbrand.list

import android.os.Looper
import com.torlanix.RetrofitHostActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.RouterInitializer
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.CmsColorEnum
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.productbrand.category.ui.LoadingStatus
import com.torlanix.productbrand.list.data.BrandListDataItem
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import com.torlanix.stub.server.ShopData
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The brand list, opened by its route as the app registers it: the shop's brands under their index
 * letters; a list that can't be had ends its loading on the empty page.
 */
@RunWith(RobolectricTestRunner::class)
class BrandListFragmentTest {

    private var server: ShopServer? = null

    @Before
    fun setUp() {
        // The shop's theme colours, as the app holds them once its theme is in (a colour left
        // unset is reported to Crashlytics, which Robolectric does not have).
        CmsColor.getInstance().updateColors(CmsColorEnum.values().associate { it.name to "#336699" })
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun openByRoute(): BrandListFragment {
        val app = RuntimeEnvironment.getApplication()
        // The app's start built its GraphQL clients before this test's server was up: point them at it.
        ApiServiceHelper().initApolloClients(NyConfigV2.getGraphqlHostName(), OkHttpClient())
        val atlas = TorlaNixShoppingRouteAtlas(app.packageName)
        RouterInitializer().initialize(app, setOf(atlas))
        // The router keeps the routes of its first start for the process; a start without the
        // shopping atlas (another test's) leaves them to be added here.
        if (NyRouter.build(ROUTE).isLost) NyRouterEngine.addRoutes(atlas.routeStoredList())

        val activity = Robolectric.buildActivity(RetrofitHostActivity::class.java).setup().get()
        NyRouter.buildFragment(ROUTE, android.R.id.content).navigate(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as BrandListFragment
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.viewModel.loadingStatus.value == LoadingStatus.OnLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(LoadingStatus.OnComplete, fragment.viewModel.loadingStatus.value)
        return fragment
    }

    @Test
    fun theRouteShowsTheShopsBrandsUnderTheirIndexLetters() {
        server = ShopServer().startForApp()

        val rows = openByRoute().viewModel.brandList.value.map {
            when (it) {
                is BrandListDataItem.BrandHeader -> "# ${it.index}"
                is BrandListDataItem.BrandData -> "${it.index} ${it.brand.id} ${it.brand.name}"
            }
        }

        assertEquals(listOf("# A", "A acme Acme", "A aster Aster", "# K", "K kumo Kumo Home"), rows)
    }

    @Test
    fun aBrandListThatCantBeHadEndsOnTheEmptyPage() {
        server = ShopServer(ShopData(brands = emptyList())).startForApp()
        assertTrue(openByRoute().viewModel.brandList.value.isEmpty())

        // The shop unreachable: the error is not shown, the loading still ends.
        server?.stop()
        assertTrue(openByRoute().viewModel.brandList.value.isEmpty())
    }

    private companion object {
        const val ROUTE = "com.torlanix.base.router.args.BrandListFragment"
    }
}
