package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Looper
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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pay offline (PayOfflineFragment's view model): with the passcode's grant the page loads the
 * recommended pay type's cards and shows a pay code for the selected card, from the stand-in
 * wallet API.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPayOfflineTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ShopServer
    private lateinit var wallet: WalletViewModel2

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        server.state.login(server.data.member.phone, server.data.password)
        server.state.passcode = "135792"
        GarraVioSetup.initialize(context, server.data.wallet.publishableKey, ServerType.Production)
        WalletPreferences(context).setLocale(Locale.ZH_TW)
        val intent = Intent().apply {
            putExtra("walletMultiPass", server.state.multipassToken())
            putExtra("walletLanding", WalletPage.PayOffline.landing)
            putExtra("shouldWalletVerify", true)
            putExtra("shouldWalletWelcome", false)
        }
        wallet = WalletViewModel2(parseWalletIntent(intent), buildWalletRepository(context), PaymentUrlHistoryRepo(context))
        wallet.combinedState.observeForever { }
        wallet.refreshAccount()
        idleUntil { wallet.combinedState.value != null || wallet.errorState.value != null }
    }

    @After
    fun tearDown() {
        server.stop()
        runBlocking { DataStoreProvider.dataStore(context).edit { it.clear() } }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theGrantGivesAPayCodeForTheSelectedCard() {
        val page = WalletViewModel9(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty(), PaymentUrlHistoryRepo(context))
        listOf(page.loading, page.uiState, page.errorEvent, page.selectionRequired).forEach { it.observeForever { } }
        server.state.grants += "GRANT-1"

        // PayOfflineFragment.onCreate: the grant from the passcode page, then the cards
        page.sessionToken = "GRANT-1"
        page.refreshCards()
        idleUntil { !page.uiState.value?.payCode.isNullOrEmpty() || page.errorEvent.value != null }

        val state = page.uiState.value!!
        val issued = server.state.payments.single { it.kind == "PaymentCode" }
        assertEquals(issued.transactionCode, state.payCode)
        assertNotNull(state.payImage)
        assertEquals(issued.paymentMethodUuid, state.creditCard?.selectedCard?.uuid ?: state.storedValue?.getSelectedCard()?.uuid)
    }
}
