package com.garravio.sdk.wallet

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Activation, started the way the app starts the wallet for a member it has not verified, with the
 * welcome: the welcome page, the SMS dialog's code, the activation page's check of the typed code,
 * the first passcode typed twice (biometrics declined), and the activated wallet's success page, against the stand-in
 * wallet API. A member the app has verified itself skips the SMS step.
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivationTest {
    @get:Rule
    val walletRule = WalletServerRule()
    private val server get() = walletRule.server

    @Test
    fun theWelcomeLeadsANewUserThroughTheSmsCodeAndAPasscodeToAnActiveWallet() {
        server.state.walletVerified = false
        // as Wallet.manageWallet launches it with the welcome on
        val activity = walletRule.launch(WalletInfo(server.state.multipassToken()!!, WalletPage.Manage, shouldVerify = true, shouldWelcome = true))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)

        idleUntil { page() is WelcomeFragment }
        page()!!.requireView().findViewById<View>(R.id.next_step).performClick()
        fragments.clickDialogButton("wallet.verify", R.id.dialog_positive_btn)

        idleUntil { page() is ActivateWalletFragment }
        val verify = (page() as ActivateWalletFragment).stateViewModel
        verify.codeInputState.value!!.onVerifyCodeChange(server.state.verificationCodes.values.single())
        verify.verifyVerificationCode()

        idleUntil { page() is PasscodeSettingFragment }
        typeNewPasscode(page()!!, PASSCODE)
        // the device offers biometrics for the new passcode: declined
        fragments.clickDialogButton("wallet.back", R.id.dialog_negative_btn)
        idleUntil { page() is ActivateSuccessFragment }

        assertTrue(page() is ActivateSuccessFragment)
        assertTrue(server.state.walletVerified)
        assertEquals(PASSCODE, server.state.passcode)
    }

    @Test
    fun aMemberTheAppHasVerifiedGoesFromTheWelcomeStraightToThePasscode() {
        server.state.walletVerified = false
        // the app vouches for its member's phone: no verification asked of the wallet
        val activity = walletRule.launch(WalletInfo(server.state.multipassToken()!!, WalletPage.Manage, shouldVerify = false, shouldWelcome = true))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)

        idleUntil { page() is WelcomeFragment }
        page()!!.requireView().findViewById<View>(R.id.next_step).performClick()
        idleUntil { page() is PasscodeSettingFragment }

        assertNull(fragments.findFragmentByTag("wallet.verify"))
        assertTrue(server.state.verificationCodes.isEmpty())
        assertTrue(server.state.walletVerified)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
