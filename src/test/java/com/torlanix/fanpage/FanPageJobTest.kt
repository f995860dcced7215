/*
 * Checks the fan page as a main tab. Two system properties pick the main tabs and modules before
 * the app launches. The test then waits for the home fragment's pager to hold both tabs and for
 * the fan page's list to hold one row per post that HomeExtrasRoutes serves. It checks each row's
 * title and author, then taps a link post and expects the store-list route.
 */
package com.torlanix.fanpage

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.launchMain
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.stub.server.HomeExtrasRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The fan page as a main tab (FacebookPage, the native page): the launcher reaches MainActivity,
 * whose home pager's second tab lists the page's posts that the Graph API (the stand-in) gives; a
 * tap on a post's link to the shop's store list opens the store list.
 */
@RunWith(RobolectricTestRunner::class)
class FanPageJobTest : ShopServerAppTest() {

    /**
     * Set before each test's launch and cleared after it, so the chosen tabs apply only inside
     * this class.
     */
    @Before
    fun setTabs() {
        System.setProperty("torlanix.shop.maintabs", "Home,FacebookPage")
        System.setProperty(NyConfigV2.MODULES_PROPERTY, "FacebookPage")
    }

    @After
    fun clearTabs() {
        System.clearProperty("torlanix.shop.maintabs")
        System.clearProperty(NyConfigV2.MODULES_PROPERTY)
    }

    @Test
    fun fanPageTabListsThePagesPosts() {
        val main = launchMain()
        fun home() = main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().firstOrNull()
        // The home fragment and its pager appear asynchronously, so the test polls until the pager
        // counts two tabs.
        await { home()?.view?.findViewById<ViewPager>(R.id.shop_main_pager)?.adapter?.count == 2 }
        // The pager builds the neighbouring tab beside the home page.
        fun fanPage() = home()!!.childFragmentManager.fragments.filterIsInstance<FanPageFragment>().firstOrNull()
        val posts = HomeExtrasRoutes.fanPagePosts(server.data, server.host)
        // The posts are rebuilt from the same server data and host, so their count matches what
        // the list loads.
        await { fanPage()?.postList?.adapter?.itemCount == posts.size }

        val list = fanPage()!!.postList!!
        // The list is measured and laid out so that it binds view holders the test can look up by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        // The title of each row shows its post's message, in order.
        assertEquals(posts.map { it["message"] }, posts.indices.map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.fanpage_title).text.toString()
        })
        // The author line shows the shop's name.
        assertEquals(server.data.shopName, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.fanpage_author).text.toString())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Earlier started activities are cleared, so the next one comes from the tap.
        app.clearNextStartedActivities()
        val link = posts.indexOfFirst { it["type"] == "link" }
        list.findViewHolderForAdapterPosition(link)!!.itemView.findViewById<View>(R.id.fanpage_middle_container).performClick()
        await { app.peekNextStartedActivity() != null }
        // The started activity's arguments name the store list as their target.
        assertEquals(O2OLocationListFragmentEntryObj.key, ContentRedirectActivityArgs.fromBundle(app.nextStartedActivity.extras!!).targetName)
    }
}
