package com.garravio.sdk.wallet

import com.torlanix.stub.server.WalletCard
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The card manager's rules (CreditCardManageFragment's view model, against the stand-in wallet
 * API): deleting a card needs a fresh grant of the passcode, and a card the wallet no longer holds
 * can't become the default.
 */
@RunWith(RobolectricTestRunner::class)
class WalletCardManagerRulesTest {
    @get:Rule
    val walletRule = WalletServerRule("135792")
    private val server get() = walletRule.server
    private val second = WalletCard("pm-cc-0002", "CreditCard", "Second Bank", "1881", "03/30")
    private lateinit var manager: WalletViewModel

    @Before
    fun setUp() {
        server.state.bindCard(second)
        val wallet = walletRule.loadWallet(WalletPage.Manage)
        manager = WalletViewModel(buildWalletRepository(walletRule.context), wallet.getToken(), wallet.getUserBundleOrEmpty())
        manager.loadingData.observeForever { }
        manager.loadCreditCards()
        idleUntil { manager.loadingData.value == false }
    }

    @Test
    fun aCardIsDeletedWithAFreshGrantOnlyAndTheDefaultMovesOn() {
        val first = server.data.wallet.creditCard.uuid
        manager.pendingValue = first

        // a grant that was used already: the user is asked to choose again, the card stays
        manager.verifyCode("USED-GRANT")
        idleUntil { manager.errorData.value != null }
        assertEquals(DialogErrorType.Reselect, manager.errorData.value?.info)
        assertEquals(listOf(first, second.uuid), server.state.creditCards.map { it.uuid })

        server.state.grants += "GRANT-DELETE"
        manager.verifyCode("GRANT-DELETE")
        idleUntil { manager.cardItems.value?.size == 1 }
        assertEquals(listOf(second.uuid), manager.cardItems.value!!.map { it.uuid })
        assertEquals(second.uuid, server.state.defaultPaymentMethod)
    }

    @Test
    fun aCardUnboundMeanwhileCannotBecomeTheDefault() {
        val stale = manager.cardItems.value!!.single { it.uuid == second.uuid }
        synchronized(server.state) { server.state.creditCards.remove(second) }

        manager.setDefault(stale)
        idleUntil { manager.loadingData.value == false && manager.errorData.value != null }

        assertEquals(DialogErrorType.SetDefaultFail, manager.errorData.value?.info)
        assertEquals(server.data.wallet.creditCard.uuid, manager.cardItems.value!!.single { it.isDefault }.uuid)
        assertEquals(server.data.wallet.creditCard.uuid, server.state.defaultPaymentMethod)
    }
}
