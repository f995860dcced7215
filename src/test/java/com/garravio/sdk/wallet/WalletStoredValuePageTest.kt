package com.garravio.sdk.wallet

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The stored value page, started the way the app starts it (WalletContract's WalletStoredValueInfo
 * intent to WalletActivity, the passcode first): the page inflates and, in store, shows a pay code
 * for the member's stored value card from the stand-in wallet API; a store's till that tops the
 * card up with that code ends the page with the top-up (the offline top-up).
 */
@RunWith(RobolectricTestRunner::class)
class WalletStoredValuePageTest {
    @get:Rule
    val walletRule = WalletServerRule(PASSCODE)
    private val server get() = walletRule.server

    @Test
    fun thePasscodeOpensTheStoredValuePageWhosePayCodeTopsUpTheCardAtTheStore() {
        // as Wallet.storedValue launches it
        val input = WalletStoredValueInfo(
            token = server.state.multipassToken()!!, page = WalletPage.StoredValue, shouldVerify = true,
            shouldWelcome = false, storedValueId = server.data.member.card.code, idType = StoredValueIdType.MembershipCard
        )
        val activity = walletRule.launch(input)
        val fragments = activity.supportFragmentManager

        idleUntil { fragments.findFragmentById(R.id.content_fragment) is PasscodeEnterFragment }
        val passcode = ViewModelProvider(fragments.findFragmentById(R.id.content_fragment)!!)[PinViewModel::class.java]
        PASSCODE.forEach { passcode.appendDigit(it.toString()) }
        idleUntil { fragments.findFragmentById(R.id.content_fragment) is StoredValueFragment }
        val fragment = fragments.findFragmentById(R.id.content_fragment) as StoredValueFragment
        assertTrue(fragment.requireView().findViewById<android.view.View>(R.id.stored_value_compose) is ComposeView)
        val page = ViewModelProvider(fragment)[StoredValueViewModel::class.java]
        idleUntil { page.storedValueState.value?.offlineState?.payCode != null || page.dialogEvent.value != null }

        val state = page.storedValueState.value!!
        assertEquals(PaymentMode.Instore, state.type)
        assertEquals(server.data.wallet.storedValueUuid, state.currentCard?.uuid)
        val issued = server.state.payments.single { it.kind == "PaymentCode" }
        assertEquals(issued.transactionCode, state.offlineState?.payCode)
        assertNotNull(state.offlineState?.payImage)

        // the store's till takes cash for the code; the page's polling (every 3 s) finds the top-up
        server.state.topUpAtStore(issued.transactionCode!!, 500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        idleUntil { page.storedValueResult.value != null || page.dialogEvent.value != null }
        val result = page.storedValueResult.value
        assertTrue("result: $result, error: ${page.dialogEvent.value}", result is WalletState.Success)
        assertEquals(formatCurrencyAmount(500, Currency.TWD), (result as WalletState.Success).amount)
        assertEquals(server.data.wallet.storedValueBalance + 500, server.state.storedValueBalance)
    }

    private companion object {
        const val PASSCODE = "135792"
    }
}
