/*
 * Starts a TimerMachine on its own channel, with a wildcard listener that collects every event
 * there, and drives it only through published bus events. One test starts a timer with a Double
 * delay and waits for its after event, which carries the delay back as TimerData. The other starts
 * a longer timer, clears it, then sends a start whose delay is an Int. After waiting, it asserts
 * that no after event came.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.timer.TimerContext
import com.quasatra.app.morpheus.machine.timer.TimerData
import com.quasatra.app.morpheus.machine.timer.TimerMachine
import com.quasatra.app.morpheus.machine.timer.TimerState
import com.quasatra.app.morpheus.model.EventPayload
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The timer processor unit: bound bus events start and clear a delay timer, whose end is
 * published back on the machine's channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimerMachineTest {

    /**
     * Cancelled after each test, which ends the machine's pending timers and the listener.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Written from bus coroutines and read from the test thread, hence copy-on-write.
     */
    private val received = CopyOnWriteArrayList<EventPayload>()

    @After
    fun tearDown() = scope.cancel()

    /**
     * Returns the machine, although both tests drive it only through the bus.
     */
    private suspend fun startMachine(channel: String): TimerMachine {
        // A listener for every event on the same channel, as a page's other machines would.
        scope.launch {
            EventEmitterInstance.subscribeWithChannel(channel, SubscribeOption(listOf("*"), "test")) { received += it }
        }
        // The clear after event is null; no test listens for it.
        val context = TimerContext(
            id = "timer-$channel",
            appGlobal = AppGlobal(),
            channelName = channel,
            bindDelayTimerEvent = "startTimer",
            bindDelayTimerAfterEvent = "timerDone",
            bindClearDelayTimerEvent = "stopTimer",
            bindClearDelayTimerAfterEvent = null,
        )
        // create is bounded at 5 s, and Ready must be the last replayed state before events are
        // sent.
        val machine = withTimeout(5_000) { TimerMachine.create(context, scope) }
        assertEquals(TimerState.Ready, machine.state.replayCache.last())
        // Lets the subscriptions settle so the first published start is not lost.
        delay(200)
        return machine
    }

    @Test
    fun boundEventStartsTimerThatPublishesItsAfterEvent() = runBlocking {
        startMachine("timer-fires")
        // delayTime must be a Double, here 50.0, for the machine to read it.
        EventEmitterInstance.publish("timer-fires", EventPayload("startTimer", mapOf("delayTime" to 50.0)))
        withTimeout(5_000) { while (received.none { it.type == "timerDone" }) delay(20) }
        // The after event's data is compared as a TimerData object, not as JSON.
        assertEquals(TimerData(50.0), received.first { it.type == "timerDone" }.payload["data"])
    }

    @Test
    fun clearEventCancelsPendingTimerAndUnreadableDelayIsDropped() = runBlocking {
        startMachine("timer-cleared")
        // A 400 delay, cleared 100 ms later, so it is still pending when stopTimer arrives.
        EventEmitterInstance.publish("timer-cleared", EventPayload("startTimer", mapOf("delayTime" to 400.0)))
        delay(100)
        // The clear event needs no payload.
        EventEmitterInstance.publish("timer-cleared", EventPayload("stopTimer"))
        // An integer delay is not read as a delay (only a Double is), so no timer starts.
        EventEmitterInstance.publish("timer-cleared", EventPayload("startTimer", mapOf("delayTime" to 50)))
        // Long enough for either timer to have fired had it been running; neither may produce
        // timerDone.
        delay(700)
        assertTrue(received.none { it.type == "timerDone" })
    }
}
