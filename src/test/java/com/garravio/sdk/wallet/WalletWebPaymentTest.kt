package com.garravio.sdk.wallet

import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.torlanix.stub.server.ShopState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Web payment: a confirm-to-pay (Wallet.confirmToPay) paid by credit card stays pending with a
 * payment page, which the wallet opens in its web page; once the card's page has taken the payment
 * and redirects to the finished page, the wallet looks the transaction up and ends paid. Leaving
 * the page instead ends the wallet cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class WalletWebPaymentTest {
    @get:Rule
    val walletRule = WalletServerRule("135792")
    private val server get() = walletRule.server

    /** Confirm to pay by credit card with the passcode's grant, up to the card's payment page. */
    private fun openPaymentPage(): Pair<WalletActivity, WebView> {
        server.state.payments += ShopState.Payment("T-WEB", 300, server.data.wallet.currency, "CreditCard", "", "Pending", null, transactionCode = "PAYCODE2")
        val activity = walletRule.launch(PaymentUrlInput(server.state.multipassToken()!!, WalletPage.ConfirmToPay, false, false, "https://pay.example/confirm?code=PAYCODE2"))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)

        idleUntil { page() is ConfirmToPayFragment }
        val confirm = ViewModelProvider(page()!!)[ConfirmToPayViewModel::class.java]
        idleUntil { confirm.methods.value?.methods?.isNotEmpty() == true || confirm.resultState.value != null }
        confirm.selectMethod(confirm.methods.value!!.methods.single { it is CreditCardTransaction })
        idleUntil { confirm.canPay.value == true }
        server.state.grants += "GRANT-WEB"
        fragments.setFragmentResult("get.grant.request", bundleOf("get.grant.result" to "GRANT-WEB"))

        idleUntil { page() is PaymentWebFragment }
        return activity to page()!!.requireView().findViewById(R.id.webview)
    }

    @Test
    fun aCardPaymentFinishedOnItsWebPageEndsTheWalletPaid() {
        val (activity, webView) = openPaymentPage()
        val payment = server.state.payments.single { it.paymentMethodUuid == server.data.wallet.creditCard.uuid }
        assertEquals(server.url + "wallet/pay/${payment.tradeId}", shadowOf(webView).lastLoadedUrl)

        // the card's page takes the payment, then redirects to the finished page
        synchronized(server.state) { server.state.payments[server.state.payments.indexOf(payment)] = payment.copy(status = "Success") }
        val finished = Uri.parse("wallet-sdk-redirect://wallet-payment-finished?redirectUrl=done")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(finished)))
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(ErrorMessageMapper.PayResultSuccess.name, shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
    }

    @Test
    fun leavingThePaymentPageEndsTheWalletCancelled() {
        val (activity, _) = openPaymentPage()

        activity.onBackPressedDispatcher.onBackPressed()
        // the page asks whether to leave the payment
        val fragments = activity.supportFragmentManager
        fragments.clickDialogButton("wallet.back", R.id.dialog_positive_btn)
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(ErrorMessageMapper.Cancel.name, shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
    }
}
