package com.torlanix.trace

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import com.torlanix.category.SalePageListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.trace.backinstock.BackInStockListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.utils.ActivityNavUtils
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Favourites and the back-in-stock list as the app opens them, against the stand-in shop: a
 * product card's heart adds the product, the favourites pager (the bottom bar's favourite link)
 * lists it and a swipe removes it from the list and the server; the pager's back-in-stock tab
 * (BackInStockHelper's "manage") lists the member's subscriptions and a card's delete icon
 * cancels one.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearServerState() {
        server.state.logout()
        server.state.backInStock.clear()
        server.state.favorites.clear()
    }

    private fun startedActivity(): AppCompatActivity =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

    private inline fun <reified T : Fragment> AppCompatActivity.page(): T {
        await { supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.any { it is T } }
        return supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().single()
    }

    private fun findList(view: View): RecyclerView =
        if (view is RecyclerView) view else (0 until (view as ViewGroup).childCount).asSequence()
            .mapNotNull { i -> view.getChildAt(i).let { it as? RecyclerView ?: (it as? ViewGroup)?.let { g -> runCatching { findList(g) }.getOrNull() } } }
            .first()

    /** The list laid out, once it holds [count] rows whose cards show their titles. */
    private fun laidOut(list: RecyclerView, count: Int, title: (View) -> String): List<String> {
        await { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        await { (0 until count).all { list.findViewHolderForAdapterPosition(it)?.itemView?.let(title)?.isNotEmpty() == true } }
        return (0 until count).map { title(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    private fun View.cardTitle(): String = findViewById<TextView>(R.id.product_card_title)?.text?.toString().orEmpty()

    @Test
    fun heartAddsAProductThatTheFavouritesListShowsAndASwipeRemoves() {
        // A product card of category 20's list: its heart adds the product to the favourites.
        NyRouteDestinations.createContentRedirectRoute(getSalePageKey(), createSalePageListBundle(20)).navigate(app)
        val categoryList = findList(startedActivity().page<SalePageListFragment>().requireView())
        assertEquals(listOf("Ceramic mug", "Storage box"), laidOut(categoryList, 2) { it.cardTitle() })
        categoryList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.product_card_fav_button).performClick()
        await { server.state.favorites == listOf(2002L) }

        ActivityNavUtils.traceListNavigatorForFirstTab().navigate(app)
        val favourites = startedActivity().page<TraceSalePageListFragment>()
        val list = findList(favourites.requireView())
        assertEquals(listOf("Storage box"), laidOut(list, 1) { it.cardTitle() })

        // A swipe toward the start removes the row, and the server drops the favourite.
        TraceItemTouchHelper(list.adapter as TraceAdapter).onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        await { server.state.favorites.isEmpty() }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun backInStockTabListsTheSubscriptionsAndTheDeleteIconCancelsOne() {
        val member = server.data.member
        server.state.login(member.email, server.data.password)
        IdManager().setMemberCode(member.memberCode)
        // The member asked to hear about the sold-out black T-shirt and the green tea.
        server.state.backInStock[100102L] = 1_000L
        server.state.backInStock[300101L] = 2_000L

        ActivityNavUtils.traceListNavigatorForThirdTab().navigate(app)
        val activity = startedActivity()
        activity.page<TraceListTabFragment>()
        val list = findList(activity.page<BackInStockListFragment>().requireView())
        // The header row, then the subscriptions newest first.
        val titles = laidOut(list, 3) { row -> if (row.findViewById<View>(R.id.product_card_title) == null) "header" else row.cardTitle() }
        assertEquals(listOf("header", "Green tea, 20 bags", "Cotton T-shirt"), titles)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.product_card_delete_icon).performClick()

        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(100102L), server.state.backInStock.keys.toList())
    }

    @Test
    fun backInStockListIsEmptyForAMemberWhoIsNotSignedIn() {
        server.state.backInStock[100102L] = 1_000L

        ActivityNavUtils.traceListNavigatorForThirdTab().navigate(app)
        val fragment = startedActivity().page<BackInStockListFragment>()

        val empty = fragment.requireView().findViewById<View>(R.id.trace_salepage_empty_view)
        await { empty.visibility == View.VISIBLE }
        assertEquals(0, findList(fragment.requireView()).adapter!!.itemCount)
        assertTrue(server.state.backInStock.isNotEmpty())
    }
}
