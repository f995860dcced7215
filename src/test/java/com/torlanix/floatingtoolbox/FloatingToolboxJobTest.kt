package com.torlanix.floatingtoolbox

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.launchMain
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import com.torlanix.stub.server.HomeExtrasRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The floating toolbox on the main screen: the launcher reaches MainActivity, whose toolbox loads
 * the CMS header's entries from the stand-in; its pinned entry opens its link (the dialer), and
 * "More" lists all its entries, whose store-list entry opens the shop's store list.
 */
@RunWith(RobolectricTestRunner::class)
class FloatingToolboxJobTest : ShopServerAppTest() {

    private fun toolboxOf(view: View): FloatingToolbox? = when (view) {
        is FloatingToolbox -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolboxOf(view.getChildAt(it)) }
        else -> null
    }

    /** The shown view of [root] that [description] describes. */
    private fun described(root: View, description: String): View? =
        ArrayList<View>().also { root.findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull { it.isShown }

    @Test
    fun theToolboxShowsItsEntriesAndAnEntryOpensItsScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = launchMain()
        val toolbox = toolboxOf(main.window.decorView)!!
        await { described(toolbox, "Phone") != null }
        // What the main screen's start-up opened (its permission requests) goes first.
        while (app.nextStartedActivity != null) continue

        // The pinned entry: the shop's phone number in the dialer (the device's).
        val tel = "tel:" + HomeExtrasRoutes.storePlaces.values.first().tel
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse(tel)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.dialer"; name = "Dialer" } })
        described(toolbox, "Phone")!!.performClick()
        val dial = app.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(tel, dial.dataString)

        // "More" lists all the entries; the store list's (a shop link) opens the store list.
        described(toolbox, "More")!!.performClick()
        described(toolbox, "Our stores")!!.performClick()
        val stores = app.nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, stores.component?.className)
        assertEquals(O2OLocationListFragmentEntryObj.key, ContentRedirectActivityArgs.fromBundle(stores.extras!!).targetName)
    }
}
