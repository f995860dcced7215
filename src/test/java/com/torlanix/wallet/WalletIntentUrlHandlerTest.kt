/*
 * Builds a bare AppCompatActivity and sets up WalletLauncherImpl on it after create and before
 * start. It then passes a wallet redirect intent through IntentTargetHelperV2 with
 * WalletIntentUrlHandler. The test checks that login is started for a result, with the original
 * URL carried in a "url" query parameter of some String extra. The second test calls canHandle
 * directly, once with a non-wallet URL and once with an intent that has no data.
 */
package com.torlanix.wallet

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.IntentTargetHelperV2
import com.torlanix.module.login.LoginMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * A wallet URL that reaches the main screen (MainActivity hands IntentTargetHelperV2 the wallet's
 * handler): the wallet launcher takes it and, with no member logged in, sends the page on to login;
 * any other URL is left to the default handlers.
 */
@RunWith(RobolectricTestRunner::class)
class WalletIntentUrlHandlerTest {

    @Test
    fun aWalletUrlOpensTheWalletThroughLogin() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        // setup is called while the activity is only created; activity-result registrations made
        // after start throw.
        val launcher = WalletLauncherImpl(activity).apply { setup(activity) }
        controller.start().resume()
        val url = "wallet-sdk-redirect://PayOffline"

        val handled = IntentTargetHelperV2(WeakReference(activity))
            .handleTarget(Intent(Intent.ACTION_VIEW, Uri.parse(url)), WalletIntentUrlHandler(launcher))
        // Idling the main looper runs posted work, so the login start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(handled)
        // nextStartedActivityForResult finds login only if it was started for a result.
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LoginMainActivity::class.java.name, login.component?.className)
        val extras = login.extras!!
        // The extra's key is not fixed. Every String extra is collected, and any one whose "url"
        // parameter equals the wallet URL passes. The list goes into the failure message.
        val redirect = extras.keySet().map { extras.get(it) }.filterIsInstance<String>()
        assertTrue(redirect.toString(), redirect.any { Uri.parse(it).getQueryParameter("url") == url })
    }

    @Test
    fun anotherUrlIsNotTheWallets() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val handler = WalletIntentUrlHandler(WalletLauncherImpl(activity))

        assertFalse(handler.canHandle(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/V2/Login/Index"))))
        // An ACTION_VIEW intent with no data must be refused too.
        assertFalse(handler.canHandle(Intent(Intent.ACTION_VIEW)))
    }
}
