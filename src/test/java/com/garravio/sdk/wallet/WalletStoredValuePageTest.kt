package com.garravio.sdk.wallet

import androidx.compose.ui.platform.ComposeView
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stored value page, started the way the app starts it (WalletContract's StoredValueInput
 * intent to WalletActivity, the passcode first): the page inflates and, in store, shows a pay code
 * for the member's stored value card from the stand-in wallet API.
 */
@RunWith(RobolectricTestRunner::class)
class WalletStoredValuePageTest {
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
    fun thePasscodeOpensTheStoredValuePageWithAPayCodeForTheMembersCard() {
        // as Wallet.storedValue launches it
        val input = StoredValueInput(
            token = server.state.multipassToken()!!, page = WalletPage.StoredValue, shouldVerify = true,
            shouldWelcome = false, storedValueId = server.data.member.card.code, idType = StoredValueIdType.MembershipCard
        )
        val intent = WalletContract.WalletResultContract().createIntent(context, input)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager

        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PasscodeEnterFragment }
        val passcode = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[PinViewModel::class.java]
        PASSCODE.forEach { passcode.appendDigit(it.toString()) }
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is StoredValueFragment }
        val fragment = fragments.findFragmentById(R.id.content_fragment) as StoredValueFragment
        assertTrue(fragment.requireView().findViewById<android.view.View>(R.id.stored_value_compose) is ComposeView)
        val page = ViewModelProvider(fragment)[WalletViewModel4::class.java]
        idleUntil { page.storedValueState.value?.offlineState?.payCode != null || page.dialogEvent.value != null }

        val state = page.storedValueState.value!!
        assertEquals(PaymentMode.Instore, state.type)
        assertEquals(server.data.wallet.storedValueUuid, state.currentCard?.uuid)
        val issued = server.state.payments.single { it.kind == "PaymentCode" }
        assertEquals(issued.transactionCode, state.offlineState?.payCode)
        assertNotNull(state.offlineState?.payImage)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
