package com.garravio.sdk.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet's check job: the app launches the wallet on its Check landing with the member's
 * multipass token; the wallet activity reads its launch intent, signs in to the wallet API (the
 * stand-in server) and answers whether the member has activated the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCheckJobTest {
    @get:Rule
    val walletRule = WalletServerRule()
    private val server get() = walletRule.server

    /** The wallet loaded for the Check landing, as the launch contract asks for it, with the check's answer. */
    private fun check(multipassToken: String?) = walletRule.loadWallet(WalletPage.Check, multipassToken)

    @Test
    fun checkAnswersWhetherTheMemberHasActivatedTheWallet() {
        val token = server.state.multipassToken()

        assertEquals(ErrorMessageMapper.UserNotActive, check(token).userActiveState.value)

        server.state.passcode = "135792"
        assertEquals(ErrorMessageMapper.UserActive, check(token).userActiveState.value)
    }

    @Test
    fun aRefusedMultipassTokenEndsTheCheckWithAnError() {
        val viewModel = check("mp-not-issued")

        assertNull(viewModel.userActiveState.value)
        assertEquals(ErrorCategory.SystemFatalError, viewModel.errorState.value?.info)
    }
}
