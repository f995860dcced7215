package com.torlanix

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.torlanix.stub.server.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.BeforeClass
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
class WelcomePageActivityTest {

    companion object {
        private lateinit var server: ShopServer

        // Started before Robolectric creates the app, so that NyApp builds its API clients against it.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startShopServerBeforeApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @After
    fun tearDown() {
        server.state.appStatus = "online"
        server.state.offlineMessage = ""
    }

    /** Runs the launcher until its launch tasks have answered and it has moved on or stopped. */
    private fun launch(): WelcomePageActivity {
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (System.currentTimeMillis() < deadline && !welcome.isFinishing &&
            app.peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null
        ) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return welcome
    }

    @Test
    fun offlineAppStateStopsLaunchWithOfflineMessage() {
        server.state.appStatus = "offline"
        server.state.offlineMessage = "Closed for stocktaking"

        launch()

        // The app's dialogs are AppCompat dialogs: the message is read from the shown view.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("no offline message shown", dialog)
        assertEquals("Closed for stocktaking", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
