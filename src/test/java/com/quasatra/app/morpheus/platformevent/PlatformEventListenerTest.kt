package com.quasatra.app.morpheus.platformevent

import android.os.Looper
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.actions.app.ShowWalletAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page's event for the host app reaches the app's action through its listener, on the main
 * thread, and only for the action's own event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlatformEventListenerTest {

    @Test
    fun listenerRunsActionForItsEventOnly() = runBlocking {
        val opened = mutableListOf<String>()
        val listener = PlatformEventListener(ShowWalletAction { opened += it })

        listener(EventPayload("OPEN_WALLET_TO_MAIN_APP", mapOf("from" to "home")))
        // Another event on the same channel (the bus hands a listener every event of its channel).
        listener(EventPayload("CLOSE_WALLET", emptyMap()))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(EventPayload("OPEN_WALLET_TO_MAIN_APP", mapOf("from" to "home")).toString()), opened)
    }
}
