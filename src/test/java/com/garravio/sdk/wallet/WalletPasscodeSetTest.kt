/*
 * Builds the passcode-setting view model on a WalletSession made from a loaded wallet's token and
 * user bundle, then types digits and waits for the server calls to settle. The first pass leaves
 * the model in ReadyToSet asking for reentry with nothing stored; the second pass either stores
 * the passcode or rejects a mismatch. The rule is built without a passcode, so
 * server.state.passcode starts null.
 */
package com.garravio.sdk.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Setting the wallet passcode (PasscodeModifyViewModel): the new passcode is typed, checked by the
 * wallet API (the stand-in server), typed again and stored.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeSetTest {
    @get:Rule
    val walletRule = WalletServerRule()
    private val context get() = walletRule.context
    private val server get() = walletRule.server

    /** The first-time passcode page: its calls go to the passcode-create endpoint as the signed-in user. */
    private fun settingPage(): PasscodeModifyViewModel {
        val wallet = walletRule.loadWallet(WalletPage.PayOffline)
        // PasscodeSettingFragment's data source
        val source = WalletSession(buildWalletRepository(context), wallet.getToken(), wallet.getUserBundleOrEmpty())
        return PasscodeModifyViewModel(source).also {
            // Both are observed so they hold values when the tests assert on them.
            it.filledCount.observeForever { }
            it.isReenter.observeForever { }
        }
    }

    private fun PasscodeModifyViewModel.type(passcode: String) {
        passcode.forEach { appendDigit(it.toString()) }
        // Waits out both server-bound states, the check after the first pass and the set after the
        // second.
        idleUntil { state.value != PasscodeModifyState.Checking && state.value != PasscodeModifyState.Setting }
    }

    @Test
    fun aPasscodeTypedTwiceIsStored() {
        val page = settingPage()

        page.type(PASSCODE)
        assertEquals(PasscodeModifyState.ReadyToSet, page.state.value)
        assertEquals(true, page.isReenter.value)
        // filledCount drops back to 0, so the confirmation is counted from its first digit.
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
        // A mismatch stays in ReadyToSet and clears only the confirmation, so just the second
        // entry has to be typed again.
        assertEquals(PasscodeModifyState.ReadyToSet, page.state.value)
        assertEquals("", page.confirmPasscode.value)
        assertNull(server.state.passcode)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
