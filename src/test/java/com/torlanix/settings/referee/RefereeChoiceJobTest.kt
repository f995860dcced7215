package com.torlanix.settings.referee

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.routeargs.argsgen.NavigationPageActivityEntryObj
import com.torlanix.settings.NySetting
import com.torlanix.sidebar.models.SideBarReferee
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
import org.robolectric.shadows.ShadowDialog

/**
 * The referee choice against the stand-in shop, from the sidebar's referee row (the shop's Referee
 * module and referee toggle): the stores nearest first, a store's employees, and the picked employee sent as the
 * member's referee (InsertAppReferee), which the page shows and keeps in the settings.
 */
@RunWith(RobolectricTestRunner::class)
class RefereeChoiceJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(NyConfigV2.MODULES_PROPERTY, "Referee")
        server.state.sidebarRefereeEnabled = true
    }

    @After
    fun tearDown() {
        System.clearProperty(NyConfigV2.MODULES_PROPERTY)
        server.state.referee = null
        server.state.sidebarRefereeEnabled = false
    }

    @Test
    fun aMemberPicksAStoreThenAnEmployeeAsReferee() {
        NyRouter.build(NavigationPageActivityEntryObj.getKey()).navigate(app)
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val sidebar = page.supportFragmentManager.fragments.filterIsInstance<NavigationPageFragment>().single()
        await { sidebar.adapter.items.orEmpty().any { it is SideBarReferee } }
        val rows = sidebar.requireView() as RecyclerView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 6000)
        rows.findViewHolderForAdapterPosition(sidebar.adapter.items.indexOfFirst { it is SideBarReferee })!!.itemView.performClick()

        val employeePage = pickStationStoreThenMika()
        assertEquals(601 to 7, server.state.referee)
        assertEquals("Mika", NySetting(app).refereeName)
        assertEquals("Station Store", NySetting(app).refereeStore)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(employeePage.isFinishing)
    }
}

private fun ListView.names() = (0 until adapter.count).map { adapter.getView(it, null, this).let { row -> (row as android.widget.TextView).text.toString() } }

/**
 * On the referee store list that the app started last: the stores nearest first from the list's point
 * (Riverside, Station, then the far Harbour store), the Station Store's employees (Mika), Mika picked.
 * Returns the employee page once the chosen referee's dialog shows.
 */
internal fun pickStationStoreThenMika(): ContentFragmentHolderActivity {
    val app = RuntimeEnvironment.getApplication()
    val storePage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val stores = storePage.supportFragmentManager.fragments.filterIsInstance<LocationRefereeListFragment>().single().requireView() as ListView
    await { stores.adapter.count > 0 }
    assertEquals(listOf("Riverside Store", "Station Store", "Harbour Store"), stores.names())
    stores.performItemClick(View(app), 1, 0)

    val employeePage = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val employees = employeePage.supportFragmentManager.fragments.filterIsInstance<RefereeEmployeeListFragment>().single().requireView() as ListView
    await { employees.adapter.count > 0 }
    assertEquals(listOf("Mika"), employees.names())
    employees.performItemClick(View(app), 0, employees.adapter.getItemId(0))

    await { ShadowDialog.getLatestDialog() is AlertDialog }
    return employeePage
}
