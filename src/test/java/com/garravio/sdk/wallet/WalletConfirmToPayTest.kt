package com.garravio.sdk.wallet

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
 * Confirm to pay, started the way the app starts it (WalletContract's intent to WalletActivity with
 * the payment url): the pending payment of the url's code, its methods, the passcode's grant and
 * the payment, against the stand-in wallet API; an app launch ends the wallet with the result.
 */
@RunWith(RobolectricTestRunner::class)
class WalletConfirmToPayTest {
    @get:Rule
    val walletRule = WalletServerRule("135792")
    private val server get() = walletRule.server

    @Test
    fun aPendingPaymentIsPaidFromStoredValueWithTheGrant() {
        val currency = server.data.wallet.currency
        server.state.payments += ShopState.Payment("T-CONFIRM", 300, currency, "StoredValue", "", "Pending", null, transactionCode = "PAYCODE1")
        val balance = server.state.storedValueBalance
        // as Wallet.confirmToPay launches it, without the passcode check first
        val input = PaymentUrlInput(server.state.multipassToken()!!, WalletPage.ConfirmToPay, false, false, "https://pay.example/confirm?code=PAYCODE1")
        val activity = walletRule.launch(input)

        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content_fragment) is ConfirmToPayFragment }
        val page = activity.supportFragmentManager.findFragmentById(R.id.content_fragment) as ConfirmToPayFragment
        val confirm = ViewModelProvider(page)[ConfirmToPayViewModel::class.java]
        idleUntil { confirm.methods.value?.methods?.isNotEmpty() == true || confirm.resultState.value != null }
        confirm.selectMethod(confirm.methods.value!!.methods.single { it is StoredValueTransaction })
        idleUntil { confirm.canPay.value == true }

        // the passcode page hands its grant back through the activity's fragment manager
        server.state.grants += "GRANT-1"
        activity.supportFragmentManager.setFragmentResult("get.grant.request", bundleOf("get.grant.result" to "GRANT-1"))
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(ErrorMessageMapper.PayResultSuccess.name, shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
        assertEquals(balance - 300, server.state.storedValueBalance)
    }
}
