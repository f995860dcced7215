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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's check job: the app launches the wallet on its Check landing with the member's
 * multipass token; the wallet activity reads its launch intent, signs in to the wallet API (the
 * stand-in server) and answers whether the member has activated the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCheckJobTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        val member = server.data.member
        server.state.login(member.phone, server.data.password)
        // What the app's launcher sets up before it launches the wallet.
        GarraVioSetup.initialize(context, server.data.wallet.publishableKey, ServerType.Production)
        WalletPreferences(context).setLocale(Locale.ZH_TW)
    }

    @After
    fun tearDown() {
        server.stop()
        // The payments settings live in a process-wide DataStore; leave it as the next test finds it.
        runBlocking { DataStoreProvider.dataStore(context).edit { it.clear() } }
    }

    /** The launch intent's extras, as the wallet's launch contract writes them for the check page. */
    private fun checkIntent(multipassToken: String?) = Intent().apply {
        putExtra("walletMultiPass", multipassToken)
        putExtra("walletLanding", WalletPage.Check.landing)
        putExtra("shouldWalletVerify", true)
        putExtra("shouldWalletWelcome", false)
    }

    /** Loads the wallet for the launch intent as its host does and waits for the check's answer. */
    private fun check(intent: Intent): WalletViewModel2 {
        val viewModel = WalletViewModel2(
            parseWalletIntent(intent),
            buildWalletRepository(context),
            PaymentUrlHistoryRepo(context),
        )
        // The host observes the loaded wallet; the check's answer comes from that observation.
        viewModel.combinedState.observeForever { }
        viewModel.refreshAccount()
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for the answer and for the wallet's other first calls (theme, settings) to end.
        fun answered() = (viewModel.userActiveState.value != null || viewModel.errorState.value != null) &&
            viewModel.themeData.value != null && viewModel.settingsData.value != null
        while (!answered() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun checkAnswersWhetherTheMemberHasActivatedTheWallet() {
        val token = server.state.multipassToken()

        assertEquals(ErrorMessageMapper.UserNotActive, check(checkIntent(token)).userActiveState.value)

        server.state.passcode = "135792"
        assertEquals(ErrorMessageMapper.UserActive, check(checkIntent(token)).userActiveState.value)
    }

    @Test
    fun aRefusedMultipassTokenEndsTheCheckWithAnError() {
        val viewModel = check(checkIntent("mp-not-issued"))

        assertNull(viewModel.userActiveState.value)
        assertEquals(ErrorCategory.SystemFatalError, viewModel.errorState.value?.info)
    }
}
