package com.garravio.sdk.wallet

import android.view.View
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings page, started the way the app opens it (Wallet.openSettings): its modify-passcode
 * entry asks for the current passcode, whose grant lets the new passcode (typed twice) replace it;
 * the success dialog leads back to the settings.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSettingsTest {
    @get:Rule
    val walletRule = WalletServerRule(OLD_PASSCODE)
    private val server get() = walletRule.server

    @Test
    fun theModifyEntryReplacesThePasscodeWithTheCurrentOnesGrant() {
        val activity = walletRule.launch(WalletInfo(server.state.multipassToken()!!, WalletPage.Settings, shouldVerify = true, shouldWelcome = false))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)

        idleUntil { page() is WalletSettingsFragment }
        page()!!.requireView().findViewById<View>(R.id.modify_passcode_entry).performClick()

        idleUntil { page() is PasscodeEnterFragment }
        val current = ViewModelProvider(page()!!)[PinViewModel::class.java]
        OLD_PASSCODE.forEach { current.appendDigit(it.toString()) }

        idleUntil { page() is PasscodeModifyFragment }
        typeNewPasscode(page()!!, NEW_PASSCODE)
        idleUntil { fragments.findFragmentByTag("wallet.confirm")?.view != null }
        assertEquals(NEW_PASSCODE, server.state.passcode)

        fragments.findFragmentByTag("wallet.confirm")!!.requireView().findViewById<View>(R.id.dialog_positive_btn).performClick()
        idleUntil { page() is WalletSettingsFragment }
        assertEquals(WalletSettingsFragment::class, page()!!::class)
    }

    private companion object {
        const val OLD_PASSCODE = "135792"
        const val NEW_PASSCODE = "246813"
    }
}
