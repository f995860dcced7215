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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The passcode entry the wallet's pay, stored value and modify pages go through: the typed
 * passcode is exchanged for a grant at the wallet API (the stand-in server); a wrong one shows the
 * attempts made, and too many restrict the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeEnterTest {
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

    /** The wallet as its host loads it for a page that asks for the passcode, then the entry page's model. */
    private fun enterPage(): PinViewModel {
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
        assertNull(wallet.errorState.value)
        return PinViewModel(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty()).also {
            it.busy.observeForever { }
        }
    }

    private fun PinViewModel.type(passcode: String) {
        passcode.forEach { appendDigit(it.toString()) }
        idleUntil { enterState.value != PinViewModel.LoadState.Loading && loadState.value != PinViewModel.LoadState.Loading }
    }

    @Test
    fun theRightPasscodeGetsAGrant() {
        val page = enterPage()

        page.type(PASSCODE)

        assertEquals(PinViewModel.LoadState.Done, page.enterState.value)
        val grant = page.enterSuccess.value?.grant?.code
        assertNotNull(grant)
        assertTrue(grant in server.state.grants)
        assertEquals(PASSCODE, page.enterSuccess.value?.passcode)
    }

    @Test
    fun aWrongPasscodeShowsTheAttemptsAndTooManyRestrictTheWallet() {
        val page = enterPage()

        page.type("975310")

        assertEquals(PasscodeError.PasscodeIncorrect, page.passcodeError.value?.info)
        assertEquals(1, page.enterErrorData.value?.attemptsCount)
        assertEquals("", page.passcodeInput.value)
        assertNull(page.enterSuccess.value)

        val limit = page.enterErrorData.value?.retryLimit!!
        repeat(limit) { page.type("975310") }

        assertEquals(PasscodeError.PasscodeRestricted, page.passcodeError.value?.info)
        // The reloaded user sends the entry page to the restricted page.
        assertEquals(UserStatus.Restricted, UserStatus.fromValue(page.user.value?.status))
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
