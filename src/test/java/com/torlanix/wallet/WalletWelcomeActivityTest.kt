package com.torlanix.wallet

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.torlanix.R
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's welcome step (WalletLauncherImpl, welcome on, user not logged in): the welcome page
 * opens with the wallet URL the route carries, and "next step" hands that URL back to the
 * launcher's StartWelcomeForResult, which passes it on to login; leaving the page returns none.
 */
@RunWith(RobolectricTestRunner::class)
class WalletWelcomeActivityTest {
    private val url = "wallet-redirect://PayOffline"

    private fun open() = Robolectric.buildActivity(
        WalletWelcomeActivity::class.java,
        Intent().putExtras(WalletWelcomeActivityArgs(url = url).toBundle()),
    ).setup()

    private fun nextButton(activity: Activity): Button {
        val text = activity.getString(R.string.wallet_welcome_next_step)
        val found = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.filterIsInstance<Button>().single()
    }

    @Test
    fun nextStepHandsTheWalletUrlOnToLogin() {
        val activity = open().get()

        nextButton(activity).performClick()

        val shadow = shadowOf(activity)
        assertEquals(true, activity.isFinishing)
        assertEquals(url, WalletLauncherContracts.StartWelcomeForResult().parseResult(shadow.resultCode, shadow.resultIntent))
    }

    @Test
    fun leavingTheWelcomePageStartsNoLogin() {
        val activity = open().get()

        activity.onBackPressedDispatcher.onBackPressed()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
        assertNull(WalletLauncherContracts.StartWelcomeForResult().parseResult(shadow.resultCode, shadow.resultIntent))
    }
}
