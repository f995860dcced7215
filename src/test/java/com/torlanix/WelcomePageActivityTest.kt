/*
 * Runs the manifest's launcher through launchApp against the shop server that ShopServerAppTest
 * starts once for the whole class. Each test sets flags on the server's state before it launches,
 * then checks where the start-up went: an offline dialog and no activity started, the main screen
 * with its bottom bar on the shop's home, or a notice whose button finishes the main screen.
 */
package com.torlanix

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.NyBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The launcher against the stand-in shop server, as the app starts: the manifest's NyApp, then
 * WelcomePageActivity.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest : ShopServerAppTest() {

    /**
     * All the class's tests share one server, so the flags a test changes are put back here before
     * the next test launches.
     */
    @After
    fun tearDown() {
        server.state.appStatus = "online"
        server.state.offlineMessage = ""
        server.state.appEnabled = true
    }

    /**
     * launchApp idles the main looper for up to twenty seconds, until the welcome page finishes,
     * starts an activity or shows a dialog.
     */
    private fun launch(): Activity = launchApp()

    @Test
    fun offlineAppStateStopsLaunchWithOfflineMessage() {
        server.state.appStatus = "offline"
        server.state.offlineMessage = "Closed for stocktaking"

        launch()

        // The app's dialogs are AppCompat dialogs: the message is read from the shown view.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("no offline message shown", dialog)
        assertEquals("Closed for stocktaking", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // nextStartedActivity takes the started intent off the queue, so null here means the
        // offline answer started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun launcherOpensMainScreenWithBottomBar() {
        launch()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        // The shop's bottom bar under the shop's home.
        val bar = main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        // The bar's icons are filled in only after the main looper has run, so the checks wait for
        // them.
        await { bar.iconsAction.isNotEmpty() }
        assertEquals(View.VISIBLE, bar.visibility)
        assertTrue(bar.iconsAction.contains(NavigationAction.NavToHome))
        assertTrue(NyBottomNavigationViewUtils.getCurrentFragment(main) is ShopMainFragmentV2)
    }

    @Test
    fun shopThatSwitchedAppOffGetsNoticeFirstAndClosesMainScreen() {
        server.state.appEnabled = false
        launch()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .setup().get()

        // The first start-up popup is the shop's notice; closing it closes the app's main screen.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast to AlertDialog gives access to getButton for tapping the notice's positive
        // button.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.app_disabled_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's work is posted to the main looper, so the looper is idled before the
        // activity's finishing state is read.
        ShadowLooper.idleMainLooper()
        assertTrue(main.isFinishing)
    }
}
