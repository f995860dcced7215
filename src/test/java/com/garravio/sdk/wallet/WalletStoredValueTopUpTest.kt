package com.garravio.sdk.wallet

import android.content.Intent
import androidx.datastore.preferences.core.edit
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo
import com.garravio.sdk.core.model.Locale
import com.garravio.sdk.core.model.ServerType
import com.garravio.sdk.core.pref.DataStoreProvider
import com.garravio.sdk.core.pref.wallet.WalletPreferences
import com.garravio.sdk.payments.core.GarraVioSetup
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stored value page's online top-up: an amount typed on the keypad is deposited from the
 * credit card into the stored value card at the wallet API (the stand-in server), with a grant from
 * the passcode entry, and the looked-up transaction is the page's result.
 */
@RunWith(RobolectricTestRunner::class)
class WalletStoredValueTopUpTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        server.state.login(server.data.member.phone, server.data.password)
        server.state.passcode = PASSCODE
        GarraVioSetup.initialize(context, server.data.wallet.publishableKey, ServerType.Production)
        WalletPreferences(context).setLocale(Locale.ZH_TW)
    }

    @After
    fun tearDown() {
        server.stop()
        runBlocking { DataStoreProvider.dataStore(context).edit { it.clear() } }
    }

    /** A grant as the passcode entry page hands it back to the stored value page. */
    private fun grant(wallet: WalletViewModel2): String {
        val pin = PinViewModel(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty())
        pin.busy.observeForever { }
        PASSCODE.forEach { pin.appendDigit(it.toString()) }
        idleUntil { pin.enterSuccess.value != null }
        return pin.enterSuccess.value!!.grant!!.code!!
    }

    @Test
    fun anAmountTypedOnlineIsDepositedFromTheCreditCard() {
        val intent = Intent().apply {
            putExtra("walletMultiPass", server.state.multipassToken())
            putExtra("walletLanding", WalletPage.StoredValue.landing)
            putExtra("shouldWalletVerify", true)
            putExtra("shouldWalletWelcome", false)
        }
        val wallet = WalletViewModel2(parseWalletIntent(intent), buildWalletRepository(context), PaymentUrlHistoryRepo(context))
        wallet.combinedState.observeForever { }
        wallet.refreshAccount()
        idleUntil { wallet.combinedState.value != null && wallet.settings.value != null }
        val page = WalletViewModel4(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty())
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
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
