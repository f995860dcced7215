package com.garravio.sdk.wallet

import android.view.View
import com.torlanix.stub.server.WalletRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The restricted state, as the app's launcher meets it (Wallet.payOffline after too many wrong
 * passcodes): the restricted page's forget-passcode entry sends an SMS code, the typed code's grant
 * lets a new passcode be set, and the wallet opens its manage page with the restriction lifted.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRestrictedTest {
    @get:Rule
    val walletRule = WalletServerRule(OLD_PASSCODE)
    private val server get() = walletRule.server

    @Test
    fun aNewPasscodeSetWithTheSmsCodeLiftsTheRestriction() {
        server.state.passcodeFailures = WalletRoutes.PASSCODE_RETRY_LIMIT
        val activity = walletRule.launch(WalletInfo(server.state.multipassToken()!!, WalletPage.PayOffline, shouldVerify = true, shouldWelcome = false))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)

        idleUntil { page() is RestrictedFragment }
        page()!!.requireView().findViewById<View>(R.id.forget_passcode_entry).performClick()
        fragments.clickDialogButton("wallet.verify", R.id.dialog_positive_btn)

        idleUntil { page() is PasscodeForgetFragment }
        val verify = (page() as PasscodeForgetFragment).stateViewModel
        verify.codeInputState.value!!.onVerifyCodeChange(server.state.verificationCodes.values.single())
        verify.verifyVerificationCode()

        idleUntil { page() is PasscodeFragment }
        typeNewPasscode(page()!!, NEW_PASSCODE)
        fragments.clickDialogButton("wallet.confirm", R.id.dialog_positive_btn)

        idleUntil { page() is ManageFragment }
        assertEquals(ManageFragment::class, page()!!::class)
        assertEquals(NEW_PASSCODE, server.state.passcode)
        assertEquals(0, server.state.passcodeFailures)
    }

    private companion object {
        const val OLD_PASSCODE = "135792"
        const val NEW_PASSCODE = "246813"
    }
}
