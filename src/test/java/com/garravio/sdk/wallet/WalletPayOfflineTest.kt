package com.garravio.sdk.wallet

import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Pay offline, started the way the app starts it (WalletContract's intent to WalletActivity, the
 * passcode first): the passcode's grant opens the page, which loads the recommended pay type's
 * cards and shows a pay code for the selected card, from the stand-in wallet API.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPayOfflineTest {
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

    @Test
    fun thePasscodeOpensThePageWithAPayCodeForTheSelectedCard() {
        // as Wallet.payOffline launches it
        val input = WalletInfo(token = server.state.multipassToken()!!, page = WalletPage.PayOffline, shouldVerify = true, shouldWelcome = false)
        val intent = WalletContract.WalletResultContract().createIntent(context, input)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager

        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PasscodeEnterFragment }
        val passcode = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[PinViewModel::class.java]
        PASSCODE.forEach { passcode.appendDigit(it.toString()) }
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PayOfflineFragment }
        val page = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[WalletViewModel9::class.java]
        idleUntil { !page.uiState.value?.payCode.isNullOrEmpty() || page.errorEvent.value != null }

        val state = page.uiState.value!!
        val issued = server.state.payments.single { it.kind == "PaymentCode" }
        assertEquals(issued.transactionCode, state.payCode)
        assertNotNull(state.payImage)
        assertEquals(issued.paymentMethodUuid, state.creditCard?.selectedCard?.uuid ?: state.storedValue?.getSelectedCard()?.uuid)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
