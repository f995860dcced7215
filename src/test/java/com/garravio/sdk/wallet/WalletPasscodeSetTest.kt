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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Setting the wallet passcode (PasscodeModifyViewModel): the new passcode is typed, checked by the
 * wallet API (the stand-in server), typed again and stored.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeSetTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        server.state.login(server.data.member.phone, server.data.password)
        GarraVioSetup.initialize(context, server.data.wallet.publishableKey, ServerType.Production)
        WalletPreferences(context).setLocale(Locale.ZH_TW)
    }

    @After
    fun tearDown() {
        server.stop()
        runBlocking { DataStoreProvider.dataStore(context).edit { it.clear() } }
    }

    /** The first-time passcode page: its calls go to the passcode-create endpoint as the signed-in user. */
    private fun settingPage(): PasscodeModifyViewModel {
        val intent = Intent().apply {
            putExtra("walletMultiPass", server.state.multipassToken())
            putExtra("walletLanding", WalletPage.PayOffline.landing)
            putExtra("shouldWalletVerify", true)
            putExtra("shouldWalletWelcome", false)
        }
        val wallet = WalletViewModel2(parseWalletIntent(intent), buildWalletRepository(context), PaymentUrlHistoryRepo(context))
        wallet.combinedState.observeForever { }
        wallet.refreshAccount()
        idleUntil { wallet.combinedState.value != null || wallet.errorState.value != null }
        // PasscodeSettingFragment's data source
        val source = WalletSession(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty())
        return PasscodeModifyViewModel(source).also {
            it.filledCount.observeForever { }
            it.isReenter.observeForever { }
        }
    }

    private fun PasscodeModifyViewModel.type(passcode: String) {
        passcode.forEach { appendDigit(it.toString()) }
        idleUntil { state.value != PasscodeModifyState.Checking && state.value != PasscodeModifyState.Setting }
    }

    @Test
    fun aPasscodeTypedTwiceIsStored() {
        val page = settingPage()

        page.type(PASSCODE)
        assertEquals(PasscodeModifyState.ReadyToSet, page.state.value)
        assertEquals(true, page.isReenter.value)
        assertEquals(0, page.filledCount.value)
        assertNull(server.state.passcode)

        page.type(PASSCODE)
        assertEquals(PasscodeModifyState.Done, page.state.value)
        assertEquals(PASSCODE, page.doneEvent.value)
        assertEquals(PASSCODE, server.state.passcode)
    }

    @Test
    fun aDifferentConfirmationIsRejectedAndTypedAgain() {
        val page = settingPage()

        page.type(PASSCODE)
        page.type("246813")

        assertEquals(PasscodeErrorType.PasscodeConfirmedIncorrect, page.errorEvent.value?.info)
        assertEquals(PasscodeModifyState.ReadyToSet, page.state.value)
        assertEquals("", page.confirmPasscode.value)
        assertNull(server.state.passcode)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
