package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Listeners that register on one channel from several threads at once (as the app's platform actions
 * do) each keep their place: the event that only one of them asked for still goes out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventEmitterInstanceTest {

    @Test
    fun listenersRegisteringAtOnceOnOneChannelAllGetTheirEvents() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val received = ConcurrentLinkedQueue<String>()
        repeat(200) { i ->
            scope.launch {
                EventEmitterInstance.subscribeWithChannel("concurrent", SubscribeOption(listOf("e$i"), "test")) {
                    if (it.type == "e$i") received += it.type
                }
            }
        }
        delay(1_000)

        repeat(200) { EventEmitterInstance.publish("concurrent", EventPayload("e$it", emptyMap())) }

        withTimeout(5_000) { while (received.size < 200) delay(10) }
        assertEquals(200, received.toSet().size)
        scope.cancel()
    }
}
