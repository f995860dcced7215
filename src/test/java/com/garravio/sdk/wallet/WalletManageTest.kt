package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Managing the wallet, started the way the app starts it (Wallet.manageWallet): the manage page
 * lists the member's credit card and stored-value card from the stand-in wallet API, and its tools
 * lead on (here to the settings page).
 */
@RunWith(RobolectricTestRunner::class)
class WalletManageTest {
    @get:Rule
    val walletRule = WalletServerRule("135792")
    private val server get() = walletRule.server

    @Test
    fun theManagePageListsTheCardsAndLeadsToTheSettings() {
        val activity = walletRule.launch(WalletInfo(server.state.multipassToken()!!, WalletPage.Manage, shouldVerify = true, shouldWelcome = false))
        val fragments = activity.supportFragmentManager
        fun page() = fragments.findFragmentById(R.id.content_fragment)

        idleUntil { page() is ManageFragment }
        val list = ViewModelProvider(page()!!)[ManageViewModel::class.java]
        idleUntil { list.selectedInstalmentLiveData.value != null || list.resultLiveData.value != null }

        val wallet = server.data.wallet
        assertEquals(listOf("**** " + wallet.creditCard.last4), list.transactionsLiveData.value!!.map { it.cardNumber })
        assertEquals(listOf(wallet.storedValueUuid), list.selectedInstalmentLiveData.value!!.list.map { it.id })

        clickText(page()!!.requireView(), activity.getString(R.string.settings_entry_title))
        idleUntil { page() is WalletSettingsFragment }
        assertEquals(WalletSettingsFragment::class, page()!!::class)
    }
}
