/*
 * Launches WalletActivity through WalletContract with a PayOffline WalletInfo that asks for
 * verification, then follows the fragment in R.id.content_fragment. The passcode entry page comes
 * first, and typing the rule's passcode into its PinViewModel replaces it with PayOfflineFragment.
 * The first test compares the page's pay code and selected card with the single PaymentCode
 * payment the server recorded; the second taps the coupon entry and reads the redirect the
 * activity returns. Each step waits with idleUntil, since page changes follow server calls.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pay offline, started the way the app starts it (WalletContract's intent to WalletActivity, the
 * passcode first): the passcode's grant opens the page, which loads the recommended pay type's
 * cards and shows a pay code for the selected card, from the stand-in wallet API.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPayOfflineTest {
    @get:Rule
    val walletRule = WalletServerRule(PASSCODE)
    private val server get() = walletRule.server

    @Test
    fun thePasscodeOpensThePageWithAPayCodeForTheSelectedCard() {
        // as Wallet.payOffline launches it
        val input = WalletInfo(token = server.state.multipassToken()!!, page = WalletPage.PayOffline, shouldVerify = true, shouldWelcome = false)
        val activity = walletRule.launch(input)
        val fragments = activity.supportFragmentManager

        // shouldVerify is true, so the passcode entry page is shown before the pay page.
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PasscodeEnterFragment }
        // With the fragment as owner, ViewModelProvider gives the view model stored for that
        // fragment, so these digits drive its screen.
        val passcode = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[PinViewModel::class.java]
        PASSCODE.forEach { passcode.appendDigit(it.toString()) }
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PayOfflineFragment }
        val page = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[PayOfflineViewModel::class.java]
        // The wait also ends on an error, so a failed load stops waiting and the asserts below
        // report it.
        idleUntil { !page.uiState.value?.payCode.isNullOrEmpty() || page.errorEvent.value != null }

        val state = page.uiState.value!!
        // single() also asserts that exactly one pay code was issued.
        val issued = server.state.payments.single { it.kind == "PaymentCode" }
        assertEquals(issued.transactionCode, state.payCode)
        assertNotNull(state.payImage)
        // Depending on the recommended pay type, the state holds either a credit card or a
        // stored-value selection; the elvis takes whichever is present.
        assertEquals(issued.paymentMethodUuid, state.creditCard?.selectedCard?.uuid ?: state.storedValue?.getSelectedCard()?.uuid)
    }

    @Test
    fun theCouponEntryHandsTheAppItsCouponPage() {
        val activity = walletRule.launch(WalletInfo(token = server.state.multipassToken()!!, page = WalletPage.PayOffline, shouldVerify = true, shouldWelcome = false))
        val fragments = activity.supportFragmentManager
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PasscodeEnterFragment }
        val passcode = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[PinViewModel::class.java]
        PASSCODE.forEach { passcode.appendDigit(it.toString()) }
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PayOfflineFragment }

        clickText(fragments.findFragmentById(R.id.content_fragment)!!.requireView(), activity.getString(R.string.pay_offline_coupon_entry))
        // The coupon entry finishes the activity at once, with no wait, and the walletRedirectUrl
        // extra carries CardCategory.Coupon's redirect info for the PayOffline page.
        assertTrue(activity.isFinishing)
        assertEquals(CardCategory.Coupon.toRedirectInfo(WalletPage.PayOffline), shadowOf(activity).resultIntent.getStringExtra("walletRedirectUrl"))
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
