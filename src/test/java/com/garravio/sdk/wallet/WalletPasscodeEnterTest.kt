package com.garravio.sdk.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The passcode entry the wallet's pay, stored value and modify pages go through: the typed
 * passcode is exchanged for a grant at the wallet API (the stand-in server); a wrong one shows the
 * attempts made, and too many restrict the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPasscodeEnterTest {
    @get:Rule
    val walletRule = WalletServerRule(PASSCODE)
    private val context get() = walletRule.context
    private val server get() = walletRule.server

    /** The wallet as its host loads it for a page that asks for the passcode, then the entry page's model. */
    private fun enterPage(): PinViewModel {
        val wallet = walletRule.loadWallet(WalletPage.PayOffline)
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
