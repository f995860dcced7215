/*
 * Runs MultiLayerNavigationViewModel against a local ShopServer. setUp starts the server, swaps
 * the encrypted prefs factory for plain shared preferences, provides the member test app and
 * points every GraphQL client at one Apollo client for the configured host. Each test builds the
 * view model through NavigationPageViewModelFactory, observes sidebarFirstLayerData, refreshes the
 * sidebar and waits for the first layer to fill.
 */
package com.torlanix.navigationpage

import android.os.Looper
import com.torlanix.await
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesFactory
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.navigationpage.models.MultiLayerContent
import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.sidebar.newsidebar.FirstVisibleSidebarStatus
import com.torlanix.sidebar.newsidebar.SidebarRepo
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The multi-layer navigation page: its first layer lists the shop's categories from the sidebar
 * query, and a parent category's content pane shows its sub-categories.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationPageActivityTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        // The factory's third argument is ignored, so every prefs file the code asks for becomes a
        // private SharedPreferences under the same name.
        NyEncryptedSharedPreferencesFactory.factory = { ctx, name, _ -> ctx.getSharedPreferences(name, android.content.Context.MODE_PRIVATE) }
        val context = RuntimeEnvironment.getApplication()
        MemberTestApp.provide(context)
        val apollo = TorlaNixServiceFactory.createApolloClient(NyConfigV2.getGraphqlHostName(), OkHttpClient())
        // All four clients share one Apollo instance, so CDN and persisted-query calls reach the
        // same host as the plain client.
        GraphQLApiClient.bffClient = apollo
        GraphQLApiClient.bffCdnClient = apollo
        GraphQLApiClient.bffPersistedQueryClient = apollo
        GraphQLApiClient.bffPersistedQueryCdnClient = apollo
    }

    @After
    fun tearDown() {
        // Stopped after each test because setUp starts a new server every time.
        server.stop()
    }

    @Test
    fun theFirstLayerListsTheShopCategoriesAndAParentShowsItsChildren() {
        val viewModel = navigationViewModel()
        // observeForever keeps the LiveData active without a lifecycle; the empty observer only
        // exists so values get delivered.
        viewModel.sidebarFirstLayerData.observeForever { }
        viewModel.refreshSidebar(false, false)

        // The expected titles are the server's top-level categories, those whose parentId is 0.
        val expected = server.data.categories.filter { it.parentId == 0 }.map { it.name }
        fun shown() = viewModel.sidebarFirstLayerData.value?.items.orEmpty()
            .filterIsInstance<FirstLayerItem.NormalItem>().map { it.sidebarTitle }
        // Polls for up to ten seconds, idling the main looper each round so posted work runs. It
        // stops once every expected title is shown, and the assertion below reports what was seen.
        val deadline = System.currentTimeMillis() + 10_000
        while (!shown().containsAll(expected) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("first layer: ${shown()}", shown().containsAll(expected))

        // Picks the first category that some other category names as its parent.
        val parent = server.data.categories.first { c -> server.data.categories.any { it.parentId == c.id } }
        val item = viewModel.sidebarFirstLayerData.value!!.items
            .filterIsInstance<FirstLayerItem.NormalItem>().first { it.sidebarTitle == parent.name }
        // The parent's content must be a GridContent whose level-2 entries match the server's
        // children, in the server's order.
        val content = item.content as MultiLayerContent.GridContent
        assertEquals(
            server.data.categories.filter { it.parentId == parent.id }.map { it.name },
            content.categories.filter { it.level == 2 }.map { it.title }
        )
    }

    @Test
    fun theFirstLayersSavedScrollPositionIsReadBack() {
        val viewModel = navigationViewModel()
        viewModel.sidebarFirstLayerData.observeForever { }
        viewModel.refreshSidebar(false, false)
        // Waits for at least three first-layer items before saving a status.
        await { (viewModel.sidebarFirstLayerData.value?.items?.size ?: 0) >= 3 }

        viewModel.saveVisibleSidebarStatus(FirstVisibleSidebarStatus(2, 15))
        // The saved values are expected back unchanged from visibleSidebarStatus.
        assertEquals(FirstVisibleSidebarStatus(2, 15), viewModel.visibleSidebarStatus)
    }

    /**
     * Builds the view model from real repositories and helpers over the test application, through
     * the factory's create.
     */
    private fun navigationViewModel(): MultiLayerNavigationViewModel {
        val context = RuntimeEnvironment.getApplication()
        return NavigationPageViewModelFactory(
            SidebarRepo(memberHelper = MemberHelper(context)),
            PromotionSharePreferenceHelper(context),
            TorlaNixSharedPrefs(context),
            MultiLayerSidebarListGenerator(MultiLayerSideBarItemCreator(context)),
        ).create(MultiLayerNavigationViewModel::class.java)
    }
}
