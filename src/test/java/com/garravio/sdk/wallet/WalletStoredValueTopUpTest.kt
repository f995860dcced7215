package com.garravio.sdk.wallet

import com.torlanix.stub.server.WalletCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stored value page's online top-up: an amount typed on the keypad is deposited from the
 * credit card picked with the switch entry into the stored value card at the wallet API (the
 * stand-in server), with a grant from the passcode entry, and the looked-up transaction is the
 * page's result.
 */
@RunWith(RobolectricTestRunner::class)
class WalletStoredValueTopUpTest {
    @get:Rule
    val walletRule = WalletServerRule(PASSCODE)
    private val context get() = walletRule.context
    private val server get() = walletRule.server
    private val second = WalletCard("pm-cc-0002", "CreditCard", "Second Bank", "1881", "03/30")

    /** A grant as the passcode entry page hands it back to the stored value page. */
    private fun grant(wallet: WalletActivityViewModel): String {
        val pin = PinViewModel(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty())
        pin.busy.observeForever { }
        PASSCODE.forEach { pin.appendDigit(it.toString()) }
        idleUntil { pin.enterSuccess.value != null }
        return pin.enterSuccess.value!!.grant!!.code!!
    }

    @Test
    fun anAmountTypedOnlineIsDepositedFromTheCreditCard() {
        server.state.bindCard(second)
        val wallet = walletRule.loadWallet(WalletPage.StoredValue)
        val page = StoredValueViewModel(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty())
        page.storedValueState.observeForever { }
        page.applyStoredValuesSetting(wallet.settings.value!!.storedValuesSetting)
        page.setOnlinePage(false)
        idleUntil { page.grantRequired.value == true }
        assertTrue("no grant asked: ${page.dialogEvent.value}", page.grantRequired.value == true)
        // The page opens the passcode entry and consumes the event, as StoredValueFragment does.
        page.consumeEvent()
        page.onGrantResult(grant(wallet))
        idleUntil { page.storedValueState.value?.cards != null }
        assertTrue("no cards: ${page.dialogEvent.value}", page.storedValueState.value?.cards?.isNotEmpty() == true)
        // The in-store tab shows the card's pay code first.
        idleUntil { page.storedValueState.value?.offlineState?.payImage != null }
        assertTrue("no pay code: ${page.dialogEvent.value}", page.storedValueState.value?.offlineState?.payImage != null)

        page.storedValueState.value!!.onTypeSwitch(PaymentMode.Online)
        idleUntil { page.storedValueState.value?.onlineState?.currentCard != null }
        assertTrue("no credit card: ${page.dialogEvent.value}", page.storedValueState.value?.onlineState?.currentCard != null)
        // the switch entry lists both cards; the second one picked pays the top-up
        page.switchCreditCard()
        assertEquals(2, page.cardSwitchEvent.value?.list?.size)
        page.consumeEvent()
        page.selectCreditCard(1)
        assertEquals(second.uuid, page.storedValueState.value!!.onlineState!!.currentCard?.uuid)
        val online = page.storedValueState.value!!.onlineState!!
        "500".forEach { online.appendDigit(it.digitToInt()) }
        page.storedValueState.value!!.onlineState!!.onConfirmClick()
        // The pay code of the in-store tab used up the first grant; the page asks for another and
        // sends the top-up again with it.
        idleUntil { page.grantRequired.value == true }
        assertNull(page.storedValueResult.value)
        page.consumeEvent()
        page.onGrantResult(grant(wallet))
        idleUntil { page.storedValueResult.value != null }

        val result = page.storedValueResult.value
        assertTrue("result: $result, error: ${page.dialogEvent.value}", result is WalletState.Success)
        assertEquals(formatCurrencyAmount(500, Currency.TWD), (result as WalletState.Success).amount)
        assertEquals(server.data.wallet.storedValueBalance + 500, server.state.storedValueBalance)
        assertEquals(second.uuid, server.state.payments.single { it.kind == "Deposit" }.paymentMethodUuid)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
