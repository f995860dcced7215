/*
 * Exercises the store list and store detail screens through their routes, reading each fragment
 * out of the content host activity that Robolectric builds from the intent the route started.
 * openStoreList seeds the last location before navigating and waits until the adapter holds as
 * many rows as the server has stores, so the order assertion sees the whole list. The other tests
 * open a store by id, narrow the list through the city-and-area tree dialog, and check
 * NewDistanceComparator on its own.
 */
package com.torlanix.o2oshop

import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.helper.NyLocation
import com.torlanix.base.repo.LastLocationPrefs
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.NewDistanceComparator
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.o2oshop.newlocation.storetree.StoreTreeAdapter
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Store locations as the sidebar's store entry opens them (the store list in the content host): the
 * stand-in shop's stores, nearest first from the last known location, and a tap opens a store's page.
 */
@RunWith(RobolectricTestRunner::class)
class StoreLocationJobTest : ShopServerAppTest() {

    /** Opens the store list as the sidebar's entry does, once it lists every store. */
    private fun openStoreList(): O2OLocationListFragment {
        val app = RuntimeEnvironment.getApplication()
        // Near the Riverside store, then the Station store; the Harbour store is in another city.
        LastLocationPrefs(app).lastLocation = NyLocation(25.0380, 121.5600)
        // The location is written before the route is taken, so the fragment has it from its
        // start.
        NyRouteDestinations.createContentRedirectRoute(O2OLocationListFragment::class.java.name).navigate(app)
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = host.supportFragmentManager.fragments.filterIsInstance<O2OLocationListFragment>().single()
        await { fragment.adapter!!.itemCount == server.data.stores.size }
        return fragment
    }

    @Test
    fun storesAreListedNearestFirstAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = openStoreList()
        assertEquals(listOf("Riverside Store", "Station Store", "Harbour Store"), fragment.adapter!!.items.map { it.name })

        // The list is taken as the second child of the area title's parent, so a change in that
        // layout's child order breaks this lookup.
        val list = fragment.requireView().findViewById<View>(R.id.o2o_newstore_left_title).let { (it.parent as ViewGroup).getChildAt(1) as RecyclerView }
        // Robolectric gives views no size on its own; measuring and laying out at exact sizes
        // makes the RecyclerView bind its first rows, so a view holder exists for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val detail = page.supportFragmentManager.fragments.filterIsInstance<O2OStoreDetailFragment>().single()
        assertEquals("Riverside Store", detail.requireView().findViewById<TextView>(R.id.o2o_store_detail_header_title).text.toString())
    }

    @Test
    fun aStoreOpenedByItsIdShowsItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        // Only the id is passed, so the name and address arrive from a fetch, which the title wait
        // below covers.
        ActivityNavUtils.o2oStoreDetailNavigatorById(603).navigate(app)

        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val detail = page.supportFragmentManager.fragments.filterIsInstance<O2OStoreDetailFragment>().single()
        val title = detail.requireView().findViewById<TextView>(R.id.o2o_store_detail_header_title)
        await { title.text.toString() == "Harbour Store" }
        assertEquals("3 Harbour Avenue", detail.requireView().findViewById<TextView>(R.id.o2o_store_detail_addr).text.toString())
    }

    @Test
    fun anAreaChosenFromTheStoreTreeListsItsStores() {
        val fragment = openStoreList()
        val title = fragment.requireView().findViewById<TextView>(R.id.o2o_newstore_left_title)
        // The tree opens once the cities and areas have loaded.
        await { ShadowDialog.getLatestDialog() != null || !title.performClick() }
        val tree = ShadowDialog.getLatestDialog().findViewById<ExpandableListView>(R.id.store_tree_expandable_list)
        val adapter = tree.expandableListAdapter as StoreTreeAdapter
        val taipei = adapter.storeItems.indexOfFirst { it.title == "Taipei" }
        val xinyi = adapter.storeItems[taipei].cityAreaDataAreaLists.indexOfFirst { it.title == "Xinyi" }
        // getChildView builds the area row that the tree would show, and clicking it picks Xinyi
        // under Taipei without expanding a laid-out group.
        adapter.getChildView(taipei, xinyi, false, null, tree).performClick()

        await { fragment.adapter!!.items.map { it.name } == listOf("Riverside Store") }
        assertEquals("Xinyi", title.text.toString())
    }

    @Test
    fun aDomesticStoreComesBeforeANearerOverseasOne() {
        // The origin is the point seeded in openStoreList. The overseas store lies a
        // ten-thousandth of a degree away on each axis, while the domestic one is over two degrees
        // south, yet domestic = 1 sorts first, so the flag outranks distance.
        val comparator = NewDistanceComparator().apply { setOrigin(25.0380, 121.5600) }
        val overseas = LocationListDataList(name = "Overseas", latitude = "25.0381", longitude = "121.5601", domestic = 0)
        val domestic = LocationListDataList(name = "Domestic", latitude = "22.6163", longitude = "120.3000", domestic = 1)

        assertEquals(listOf("Domestic", "Overseas"), listOf(overseas, domestic).sortedWith(comparator).map { it.name })
    }
}
