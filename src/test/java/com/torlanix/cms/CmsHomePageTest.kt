package com.torlanix.cms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.cms.item.CmsItemBannerA_1Column
import com.torlanix.cms.item.CmsItemProductA_ProductRectangle
import com.torlanix.cms.item.CmsItemProductB_ProductRectangle
import com.torlanix.cms.item.CmsItemTitle
import com.torlanix.shopapp.ShopMainFragmentV2
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The Home tab as the launcher reaches it: the welcome page opens MainActivity, whose home pager's
 * first tab is CmsMainPageFragment, which shows the stand-in shop's CMS page (the promotions'
 * banner, then the newest products and each category's products under their titles).
 */
@RunWith(RobolectricTestRunner::class)
class CmsHomePageTest : ShopServerAppTest() {

    private fun launchMain(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val welcome = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
            .setup().get()
        val app = shadowOf(context)
        await { welcome.isFinishing || app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
    }

    private fun homeFragment(main: FragmentActivity): CmsMainPageFragment? =
        main.supportFragmentManager.fragments.filterIsInstance<ShopMainFragmentV2>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CmsMainPageFragment>()?.firstOrNull()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun homeTabShowsShopCmsPage() {
        val main = launchMain()
        await { homeFragment(main)?.cmsView != null }
        val home = homeFragment(main)!!
        val list = home.requireView().findViewById<RecyclerView>(R.id.cms_view_recycler_view)
        val adapter = list.adapter as CmsAdapter
        await { adapter.items.any { it is CmsItemProductB_ProductRectangle } }

        // The promotions' banner first, with one picture a promotion of the data set.
        val banner = adapter.items.first() as CmsItemBannerA_1Column
        assertEquals(server.data.promotions.map { it.title }, banner.data.cmsBannerMaterial.map { it.altText })

        // The newest products (Product A, padded to full rows), then each category's group.
        val titles = adapter.items.filterIsInstance<CmsItemTitle>().map { it.data.title }
        assertEquals("New arrivals", titles.first())
        val newest = adapter.items.filterIsInstance<CmsItemProductA_ProductRectangle>().mapNotNull { it.data?.title }
        assertEquals(server.data.products.sortedByDescending { it.id }.map { it.title }, newest)

        // The cards on screen show the products' names once the product card view model has them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        await {
            ShadowLooper.idleMainLooper()
            list.texts().containsAll(listOf("New arrivals", newest.first()))
        }
        assertTrue(list.texts().contains(server.data.products.maxBy { it.id }.title))
    }
}
