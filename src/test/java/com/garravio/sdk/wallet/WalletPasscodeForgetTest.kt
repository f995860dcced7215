package com.garravio.sdk.wallet

import android.content.Intent
import android.os.Bundle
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The forget-passcode flow: PasscodeForgetFragment's verification (a code sent by SMS, typed back,
 * answered with a grant), then PasscodeFragment's reset with that grant, against the stand-in
 * wallet API.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeForgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ShopServer
    private lateinit var wallet: WalletViewModel2

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        server.state.login(server.data.member.phone, server.data.password)
        server.state.passcode = OLD_PASSCODE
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

    /**
     * VerifyDialogFragment sends the code (its SendViewModel), then PasscodeForgetFragment's view
     * model takes the typed code.
     */
    private fun verificationPage(): VerificationViewModel<TextHolder, GrantResponse> {
        val repo = buildWalletRepository(context)
        val dialog = SendViewModel(RemoteSendUseCase(repo, wallet.getToken(), wallet.getUserBundleOrEmpty()))
        dialog.loadingState.observeForever { }
        dialog.send()
        idleUntil { dialog.sendResult.value != null || dialog.errorState.value != null }
        assertNotNull(dialog.sendResult.value)

        val flow = PasscodeForgetRepositoryImpl(repo, wallet.getToken(), wallet.getUserBundleOrEmpty())
        return VerificationViewModel(flow).also {
            it.loading.observeForever { }
            it.codeInputState.observeForever { }
        }
    }

    private fun VerificationViewModel<TextHolder, GrantResponse>.typeAndVerify(code: String) {
        codeInputState.value!!.onVerifyCodeChange(code)
        verifyVerificationCode()
        idleUntil { loading.value == false }
    }

    @Test
    fun theSentCodeGivesAGrantThatResetsThePasscode() {
        val verify = verificationPage()
        val sent = server.state.verificationCodes.values.single()

        verify.typeAndVerify(sent)
        val grant = verify.verifyResult.value?.grant?.code
        assertNotNull(grant)

        // PasscodeFragment: its data source takes the grant from the arguments the forget page passes
        val reset = PasscodeModifyViewModel(GrantTokenProvider(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty()))
        reset.state.observeForever { }
        reset.filledCount.observeForever { }
        reset.dataSource.restoreState(Bundle().apply { putString("grantCode", grant) })
        listOf(NEW_PASSCODE, NEW_PASSCODE).forEach { entry ->
            entry.forEach { reset.appendDigit(it.toString()) }
            idleUntil { reset.state.value != PasscodeModifyState.Checking && reset.state.value != PasscodeModifyState.Setting }
        }

        assertEquals(PasscodeModifyState.Done, reset.state.value)
        assertEquals(NEW_PASSCODE, server.state.passcode)
    }

    @Test
    fun aWrongCodeIsMarkedOnTheFieldAndGivesNoGrant() {
        val verify = verificationPage()
        val sent = server.state.verificationCodes.values.single()
        val wrong = sent.map { if (it == '9') '0' else it + 1 }.joinToString("")

        verify.typeAndVerify(wrong)

        assertNull(verify.verifyResult.value)
        assertEquals(VerifyCodeError.Incorrect, verify.codeInputState.value?.errorCodeMessageType)
        assertEquals(OLD_PASSCODE, server.state.passcode)
    }

    private companion object {
        const val OLD_PASSCODE = "135792"
        const val NEW_PASSCODE = "246813"
    }
}
