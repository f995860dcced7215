/*
 * Follows the shop information row from the sidebar to its tabbed screen. It checks the intro web
 * content and the customer service list against the server's data. The path: navigate to
 * NavigationPageActivity, wait for the sidebar row whose navigateName is
 * ShopInformationTabFragment, click it, build the started activity, then find each tab's content
 * among the tab screen's child fragments. The customer service part checks four texts per row,
 * registers a dialer and a WhatsApp package, taps every entry, then taps the row after the last
 * entry.
 */
package com.torlanix.shopinformation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.routeargs.argsgen.NavigationPageActivityEntryObj
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment
import com.torlanix.web.QuestionInsertFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sidebar's shop information row against the stand-in shop: the intro tab shows the shop's summary in
 * the app's language; the customer service tab lists the shop's entries with their hours and notes, a tap on
 * one dials, opens LINE, WhatsApp, the e-mail or the web link, and the last row opens the question page.
 */
@RunWith(RobolectricTestRunner::class)
class ShopInformationJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measure and layout make view holders available; before layout,
     * findViewHolderForAdapterPosition returns null and the callers' !! would throw.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    @Test
    fun theSidebarsRowShowsTheSummaryAndTheCustomerServiceEntries() {
        NyRouter.build(NavigationPageActivityEntryObj.getKey()).navigate(app)
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val sidebar = page.supportFragmentManager.fragments.filterIsInstance<NavigationPageFragment>().single()
        // Recomputed on each call because the sidebar's items arrive later; -1 means the row is
        // not listed yet.
        fun row() = sidebar.adapter.items.orEmpty().indexOfFirst { it.navigateName == ShopInformationTabFragment::class.java.name }
        await { row() >= 0 }
        (sidebar.requireView() as RecyclerView).laidOut().findViewHolderForAdapterPosition(row())!!.itemView.performClick()

        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val info = screen.supportFragmentManager.fragments.filterIsInstance<ShopInformationTabFragment>().single()
        // Tab contents are child fragments of the tab screen; the lookup gives null until that
        // tab's fragment exists.
        fun <T> shown(type: Class<T>) = info.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        await { shown(ShopInformationWebFragment::class.java)?.webView != null }
        val intro = shadowOf(shown(ShopInformationWebFragment::class.java)!!.webView!!)
        // The intro is loaded as data with a base URL, and that data must equal the shop summary
        // exactly.
        await { intro.lastLoadDataWithBaseURL != null }
        assertEquals(server.data.shopSummary, intro.lastLoadDataWithBaseURL.data)

        // Tab index 2 holds the customer service list, as the fragment awaited next confirms.
        info.requireView().findViewById<TabLayout>(R.id.shop_intro_tabs).getTabAt(2)!!.select()
        await { shown(CustomerServiceFragment::class.java)?.view != null }
        val list = (shown(CustomerServiceFragment::class.java)!!.requireView() as RecyclerView).laidOut()
        val entries = server.data.customerServices
        fun rowText(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)
        // Expected titles by position for the server's five entries. Both "other" entries share
        // one title, so they differ only in their content and links.
        val kinds = listOf(R.string.shop_customer_phone, R.string.shop_customer_line, R.string.shop_customer_whatsapp, R.string.shop_customer_other, R.string.shop_customer_other)
        assertEquals(kinds.map { app.getString(it) }, entries.indices.map { rowText(it, R.id.item_title).text.toString() })
        assertEquals(entries.map { it.name }, entries.indices.map { rowText(it, R.id.item_title_content).text.toString() })
        assertEquals(entries.map { it.displayTime }, entries.indices.map { rowText(it, R.id.item_message_content).text.toString() })
        assertEquals(entries.map { it.note }, entries.indices.map { rowText(it, R.id.item_description).text.toString() })
        // The phone row's sub-title is the extension label followed by that entry's link.
        assertEquals(app.getString(R.string.shop_customer_phone_ext) + entries[0].link, rowText(0, R.id.item_sub_title_content).text.toString())

        // A device with a dialer and WhatsApp: each entry's tap hands its link to them, the browser or the mail app.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${entries[0].name}"))
        // Registers an activity for the exact dial intent, built from the entry's name, so the
        // phone row's tap resolves to it.
        shadowOf(app.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        // Puts a com.whatsapp package on the device before the WhatsApp entry is tapped.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Each tap's started intent is reduced to its action and decoded data string, so encoded
        // characters compare as written.
        val opened = entries.indices.map { rowText(it, R.id.item_title_content).performClick(); shadowOf(app).nextStartedActivity.let { i -> i.action to Uri.decode(i.dataString) } }
        // LINE links get a LINE URL prefix. The e-mail entry uses ACTION_SENDTO with mailto:. The
        // WhatsApp and web links are passed unchanged with ACTION_VIEW.
        assertEquals(listOf(
            Intent.ACTION_DIAL to "tel:${entries[0].name}",
            Intent.ACTION_VIEW to "https://line.naver.jp/ti/p/${entries[1].link}",
            Intent.ACTION_VIEW to entries[2].link,
            Intent.ACTION_SENDTO to "mailto:${entries[3].link}",
            Intent.ACTION_VIEW to entries[4].link,
        ), opened)

        // Position entries.size is one past the last entry: the question row, which opens
        // WebViewContentActivity hosting QuestionInsertFragment.
        list.findViewHolderForAdapterPosition(entries.size)!!.itemView.performClick()
        val question = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(1, question.supportFragmentManager.fragments.filterIsInstance<QuestionInsertFragment>().size)
    }
}
