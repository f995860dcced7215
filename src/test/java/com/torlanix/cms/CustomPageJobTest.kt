/*
 * Runs the app from its launcher activity with the main tabs set through system properties, which
 * are set before and cleared after each test. The first test opens the second pager page and
 * checks that the CMS content of the custom page "tea-time" shows the page's title and its
 * products in the page's order. The second test sets four tabs and taps the fourth tab directly.
 * Both tests find CustomPageFragment among ShopMainFragmentV2's child fragments and wait for its
 * cmsView before reading anything.
 */
package com.torlanix.cms

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.cms.item.CmsItemProductB_ProductRectangle
import com.torlanix.cms.item.CmsItemTitle
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.stub.server.HomeExtrasRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A CMS custom page as a main tab (CmsCustomPage1 with the shop's CmsCustomPageId): the launcher
 * reaches MainActivity, whose home pager's second tab hosts the CMS content of that page id.
 */
@RunWith(RobolectricTestRunner::class)
class CustomPageJobTest : ShopServerAppTest() {

    /**
     * The same page entry configures the tab (its id) and supplies the expected title and product
     * ids.
     */
    private val page = HomeExtrasRoutes.customPages.getValue("tea-time")

    @Before
    fun setTabs() {
        // Two tabs, Home and CmsCustomPage1, and the id of the page that CmsCustomPage1 should
        // show; both are set before the test launches the app.
        System.setProperty("torlanix.shop.maintabs", "Home,CmsCustomPage1")
        System.setProperty("torlanix.shop.maintabs.CmsCustomPage1.CmsCustomPageId", page.id)
    }

    @After
    fun clearTabs() {
        // Cleared after each test, including the four-tab value that aTapOnADistantTabShowsItsPage
        // sets over the one set in @Before.
        System.clearProperty("torlanix.shop.maintabs")
        System.clearProperty("torlanix.shop.maintabs.CmsCustomPage1.CmsCustomPageId")
    }

    private fun launchMain(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent's component names the first activity; it is built as an Activity
        // subclass from that class name.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val welcome = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
            .setup().get()
        val app = shadowOf(context)
        // The welcome activity either finishes or starts the next activity; the wait ends on
        // either, and the started intent is then used to build MainActivity.
        await { welcome.isFinishing || app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
    }

    private fun mainFragment(main: FragmentActivity): ShopMainFragmentV2? =
        main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().firstOrNull()

    @Test
    fun customPageTabShowsItsCmsPage() {
        val main = launchMain()
        // The pager is ready once it holds one page for each of the two configured tabs.
        await { mainFragment(main)?.view?.findViewById<ViewPager>(R.id.shop_main_pager)?.adapter?.count == 2 }
        // Selecting page 1 has the pager create the custom page's fragment, which the following
        // wait looks for.
        mainFragment(main)!!.requireView().findViewById<ViewPager>(R.id.shop_main_pager).currentItem = 1
        fun customPage() = mainFragment(main)!!.childFragmentManager.fragments.filterIsInstance<CustomPageFragment>().firstOrNull()
        await { customPage()?.cmsView != null }
        val adapter = customPage()!!.cmsView!!.cmsRecyclerView.adapter as CmsAdapter
        // Waiting for a Product B card ensures the page's product module has arrived, not only its
        // title.
        await { adapter.items.any { it is CmsItemProductB_ProductRectangle } }

        assertEquals(page.id, customPage()!!.customPageId)
        // Exactly one title row appears, holding the page's title.
        assertEquals(listOf(page.title), adapter.items.filterIsInstance<CmsItemTitle>().map { it.data.title })
        assertEquals(
            page.productIds.map { id -> server.data.products.first { it.id == id }.title },
            adapter.items.filterIsInstance<CmsItemProductB_ProductRectangle>().mapNotNull { it.data?.title },
        )
    }

    @Test
    fun aTapOnADistantTabShowsItsPage() {
        // The custom page is moved to the fourth tab, index 3, behind SalePageList and Location.
        System.setProperty("torlanix.shop.maintabs", "Home,SalePageList,Location,CmsCustomPage1")
        val main = launchMain()
        fun tabs() = mainFragment(main)?.view?.findViewById<SlidingTabLayout>(R.id.shop_main_tabs)
        await { tabs()?.getTabViewAt(3) != null }
        // Tapping the fourth tab view jumps straight to that page, skipping the tabs in between,
        // and the custom page fragment must still be created with its id.
        tabs()!!.getTabViewAt(3).performClick()
        fun customPage() = mainFragment(main)!!.childFragmentManager.fragments.filterIsInstance<CustomPageFragment>().firstOrNull()
        await { customPage()?.cmsView != null }

        assertEquals(page.id, customPage()!!.customPageId)
    }
}
