package com.garravio.sdk.wallet

import android.app.Application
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
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The wallet tests' setting: the stand-in server started for the app with its member signed in
 * (and the wallet passcode [passcode] when given), the payments SDK and the wallet's locale set up
 * as the app's launcher does before it launches the wallet. After the test the server stops and
 * the process-wide DataStore of the payments settings is cleared for the next test.
 */
class WalletServerRule(private val passcode: String? = null) : ExternalResource() {
    lateinit var context: Application
        private set
    lateinit var server: ShopServer
        private set

    override fun before() {
        context = RuntimeEnvironment.getApplication()
        server = ShopServer().startForApp()
        server.state.login(server.data.member.phone, server.data.password)
        server.state.passcode = passcode
        GarraVioSetup.initialize(context, server.data.wallet.publishableKey, ServerType.Production)
        WalletPreferences(context).setLocale(Locale.ZH_TW)
    }

    override fun after() {
        server.stop()
        runBlocking { DataStoreProvider.dataStore(context).edit { it.clear() } }
    }

    /** The launch intent's extras, as WalletContract writes them, for [page] with the member's multipass token. */
    fun intent(page: WalletPage, token: String? = server.state.multipassToken()) = Intent().apply {
        putExtra("walletMultiPass", token)
        putExtra("walletLanding", page.landing)
        putExtra("shouldWalletVerify", true)
        putExtra("shouldWalletWelcome", false)
    }

    /**
     * The wallet as its host loads it (WalletActivity's WalletActivityViewModel, observed as the host does),
     * once it has answered (its first page's state, the check's answer or an error) and its other
     * first calls (theme, settings) have ended.
     */
    internal fun loadWallet(page: WalletPage = WalletPage.PayOffline, token: String? = server.state.multipassToken()): WalletActivityViewModel {
        val wallet = WalletActivityViewModel(parseWalletIntent(intent(page, token)), buildWalletRepository(context), PaymentUrlHistoryRepo(context))
        wallet.combinedState.observeForever { }
        wallet.refreshAccount()
        fun answered() = wallet.combinedState.value != null || wallet.userActiveState.value != null || wallet.errorState.value != null
        idleUntil { answered() && wallet.themeData.value != null && wallet.settingsData.value != null }
        return wallet
    }

    /** WalletActivity started with WalletContract's intent for [input], as the app's launcher starts it. */
    internal fun launch(input: WalletStateBase): WalletActivity {
        val intent = WalletContract.WalletResultContract().createIntent(context, input)
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }
}
