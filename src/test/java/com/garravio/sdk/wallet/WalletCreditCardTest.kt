package com.garravio.sdk.wallet

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.torlanix.stub.server.WalletCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Credit cards, from the manage page (Wallet.manageWallet): the card manager's add entry opens
 * the wallet's web card form on the wallet host that the settings name (the stand-in); once the
 * form has bound a card and finishes, the manager lists it, and switching the default card to it
 * is kept by the wallet API. The form's JavaScript bridge answers only pages of the form's origin.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCreditCardTest {
    @get:Rule
    val walletRule = WalletServerRule("135792")
    private val server get() = walletRule.server

    /** Manage page, card manager, its add entry: the wallet's web card form. */
    private fun openCardForm(): Triple<WalletActivity, WalletViewModel, WebView> {
        val activity = walletRule.launch(WalletInfo(server.state.multipassToken()!!, WalletPage.Manage, shouldVerify = true, shouldWelcome = false))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)
        idleUntil { page() is ManageFragment }
        clickText(page()!!.requireView(), activity.getString(R.string.manage_credit_card_entry))

        idleUntil { page() is CreditCardManageFragment }
        val manager = ViewModelProvider(page()!!)[WalletViewModel::class.java]
        idleUntil { manager.cardItems.value != null }
        clickText(page()!!.requireView(), activity.getString(R.string.add_default_credit_card))

        idleUntil { page() is WebPaymentFragment }
        return Triple(activity, manager, page()!!.requireView().findViewById(R.id.webview))
    }

    @Test
    fun aCardAddedThroughTheWebFormIsListedAndBecomesTheDefault() {
        val (activity, manager, webView) = openCardForm()
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)
        assertEquals(server.url + "wallet/credit-card", shadowOf(webView).lastLoadedUrl)

        // the form (the wallet's web page) binds the card, then finishes at the callback page
        val added = WalletCard("pm-cc-0002", "CreditCard", "Second Bank", "1881", "03/30")
        server.state.bindCard(added)
        val finish = Uri.parse(server.url + "wallet/payment-method-callback/finish")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(finish)))

        idleUntil { page() is CreditCardManageFragment && manager.cardItems.value?.size == 2 }
        assertEquals(listOf(server.data.wallet.creditCard.uuid, added.uuid), manager.cardItems.value!!.map { it.uuid })
        // the new card's "default" choice (CreditCardManageScreen's setDefaultCard)
        manager.setDefault(manager.cardItems.value!!.single { it.uuid == added.uuid })
        idleUntil { manager.cardItems.value!!.single { it.isDefault }.uuid == added.uuid }

        assertEquals(added.uuid, manager.cardItems.value!!.single { it.isDefault }.uuid)
        assertEquals(added.uuid, server.state.defaultPaymentMethod)
    }

    @Test
    fun theFormLearnsTheUsersTokenOnlyOnAPageOfItsOwnOrigin() {
        val (activity, _, webView) = openCardForm()
        val form = activity.supportFragmentManager.findFragmentById(R.id.content_fragment) as WebPaymentFragment
        val client = shadowOf(webView).webViewClient
        val ask = """{"eventType":"User"}"""

        client.onPageStarted(webView, server.url + "wallet/credit-card?step=2", null)
        assertTrue(form.getAppInfo(ask).contains(server.state.walletAccessToken!!))

        client.onPageStarted(webView, "https://elsewhere.example/wallet/credit-card", null)
        assertEquals("", form.getAppInfo(ask))
    }
}
