/*
 * Drives the forget-passcode view models directly rather than through their fragments.
 * verificationPage sends an SMS code with SendViewModel, then builds a VerificationViewModel on
 * PasscodeForgetRepositoryImpl. The first test types the code the server recorded and feeds the
 * grant it earns into a PasscodeModifyViewModel that resets the passcode. The wallet model loaded
 * in setUp supplies the token and user bundle to every helper, and the code must be sent before
 * server.state.verificationCodes is read.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The forget-passcode flow: PasscodeForgetFragment's verification (a code sent by SMS, typed back,
 * answered with a grant), then PasscodeFragment's reset with that grant, against the stand-in
 * wallet API.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeForgetTest {
    @get:Rule
    val walletRule = WalletServerRule(OLD_PASSCODE)
    private val context get() = walletRule.context
    private val server get() = walletRule.server
    /**
     * Set in setUp before each test; every helper reads its token and user bundle from it.
     */
    private lateinit var wallet: WalletActivityViewModel

    @Before
    fun setUp() {
        wallet = walletRule.loadWallet()
    }

    /**
     * VerifyDialogFragment sends the code (its SendViewModel), then PasscodeForgetFragment's view
     * model takes the typed code.
     */
    private fun verificationPage(): VerificationViewModel<TextHolder, GrantResponse> {
        val repo = buildWalletRepository(context)
        val dialog = SendViewModel(RemoteSendUseCase(repo, wallet.getToken(), wallet.getUserBundleOrEmpty()))
        // Given an observer as a screen would give it, so its value is kept while the send runs.
        dialog.loadingState.observeForever { }
        dialog.send()
        idleUntil { dialog.sendResult.value != null || dialog.errorState.value != null }
        // The send must succeed, since otherwise verificationCodes stays empty and the tests'
        // single() call throws.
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
        // Waits until loading is exactly false; a null value keeps waiting too.
        idleUntil { loading.value == false }
    }

    @Test
    fun theSentCodeGivesAGrantThatResetsThePasscode() {
        val verify = verificationPage()
        // single() also asserts that exactly one code was sent.
        val sent = server.state.verificationCodes.values.single()

        verify.typeAndVerify(sent)
        val grant = verify.verifyResult.value?.grant?.code
        assertNotNull(grant)

        // PasscodeFragment: its data source takes the grant from the arguments the forget page passes
        val reset = PasscodeModifyViewModel(GrantTokenProvider(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty()))
        reset.state.observeForever { }
        reset.filledCount.observeForever { }
        // The grant goes under "grantCode", as in the forget page's arguments, before any digit is
        // typed.
        reset.dataSource.restoreState(Bundle().apply { putString("grantCode", grant) })
        // The new passcode is typed twice, the first pass checked and the second confirming and
        // storing it; each pass waits until the state is neither Checking nor Setting.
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
        // Each digit moves up by one and 9 wraps to 0, so every digit differs from the sent code:
        // "4829" becomes "5930".
        val wrong = sent.map { if (it == '9') '0' else it + 1 }.joinToString("")

        verify.typeAndVerify(wrong)

        assertNull(verify.verifyResult.value)
        assertEquals(VerifyCodeError.Incorrect, verify.codeInputState.value?.errorCodeMessageType)
        // No grant was issued, so the old passcode is still stored.
        assertEquals(OLD_PASSCODE, server.state.passcode)
    }

    private companion object {
        const val OLD_PASSCODE = "135792"
        const val NEW_PASSCODE = "246813"
    }
}
