/*
 * Runs a timer state machine that turns bus events on its channel into one delayed publish on that
 * same channel. Entering Initializing registers a listener for up to two configured event names,
 * recorded in eventMap, and then moves to Ready. Each incoming payload goes from the listener to
 * dispatchEvent(EventPayload), is mapped to a TimerEvent and is dispatched into the machine. In
 * Ready, SetDelayTimer replaces any countdown held in context.timerJob, and ClearDelayTimer
 * cancels it.
 */
package com.quasatra.app.morpheus.machine.timer

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine

class TimerStateMachine(
    val context: TimerContext,
    private val scope: CoroutineScope,
    initialState: TimerState,
): FlowReduxStateMachine<TimerState, TimerEvent>(initialState), DCEventSubscriber<TimerEvent>
{
    override val channelName: String
        get() = context.channelName

    /**
     * Maps a bound external event name to the internal type name that TimerEventType.from
     * resolves; it is only filled by setupEventSubscriber.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Held as one function instance so that clearEventSubscriber can unsubscribe the exact
     * reference that was subscribed.
     */
    internal val eventListener: (EventPayload) -> Unit
    init
    {
        this.eventListener = { event: EventPayload ->
            DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${this.context.id}) eventListener event = $event" }
            scope.launch {
                this@TimerStateMachine.dispatchEvent(event)
            }
        }

        spec {
            inState<TimerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(this@TimerStateMachine.context.appGlobal.eventEmitter)
                    state.override { TimerState.Ready }
                }
            }

            inState<TimerState.Ready> {
                // The handler returns right after launching the countdown, so the timer outlives
                // it; a second SetDelayTimer restarts the countdown through the cancel in
                // setDelayTimer.
                on<TimerEvent.SetDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    setDelayTimer(
                        delayTimerData = event.dp,
                    )
                    state.noChange()
                }

                on<TimerEvent.ClearDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    clearDelayTimer()
                    state.noChange()
                }
            }
        }
    }

    private fun clearDelayTimer() {
        this@TimerStateMachine.context.timerJob?.cancel()
        this@TimerStateMachine.context.timerJob = null
    }

    private fun setDelayTimer(delayTimerData: TimerData) {
        this@TimerStateMachine.context.timerJob?.cancel()
        // The fresh SupervisorJob becomes the new coroutine's parent in place of the scope's own
        // job.
        this@TimerStateMachine.context.timerJob = scope.launch(SupervisorJob()) {
            // The value is in milliseconds and is truncated, so 1500.9 waits 1500 ms; zero or a
            // negative value does not wait.
            delay(delayTimerData.delayTime.toLong())
            if(context.channelName.isNotEmpty()) {
                // The publish goes to the machine's own channel, with bindDelayTimerAfterEvent as
                // the type or the fallback name when it is null.
                context.appGlobal.eventEmitter.publish(
                    channel = this@TimerStateMachine.context.channelName,
                    event = EventPayload(
                        type = context.bindDelayTimerAfterEvent?: "SET_DELAY_TIMER_AFTER",
                        payload = mapOf("data" to delayTimerData)
                    ),
                )
                // The job is cleared only if context.timerJob is still this coroutine's job, so a
                // timer started in the meantime is left running.
                if (this@TimerStateMachine.context.timerJob === coroutineContext[Job]) clearDelayTimer()
            }
        }
    }

    override fun clearEventSubscriber()
    {
        this@TimerStateMachine.context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channel = this@TimerStateMachine.channelName,
            listener = this@TimerStateMachine.eventListener
        )
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter)
    {
        val subscribedEventTypes = mutableListOf<String>()
        // With neither event bound, nothing is subscribed, although onEnter still moves the
        // machine to Ready.
        if(context.bindDelayTimerEvent == null && context.bindClearDelayTimerEvent == null) return
        // event set delay timer
        context.bindDelayTimerEvent?.let { eventName: String ->
            eventMap[eventName] = "SET_DELAY_TIMER"
            subscribedEventTypes.add(eventName)
        }
        // event clear delay timer
        context.bindClearDelayTimerEvent?.let { eventName: String ->
            this@TimerStateMachine.eventMap[eventName] = "CLEAR_DELAY_TIMER"
            subscribedEventTypes.add(eventName)
        }

        // Registration runs in a launched coroutine, so this method returns without waiting for
        // it.
        this.scope.launch {
            eventEmitter.subscribeWithChannel(
                channel = this@TimerStateMachine.channelName,
                options = SubscribeOption(
                    targetEvents = subscribedEventTypes,
                    from = this@TimerStateMachine.channelName,
                ),
                listener = this@TimerStateMachine.eventListener
            )
        }
    }

    override suspend fun dispatchEvent(eventData: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${this.context.id}) dispatchEvent EventPayload = $eventData" }
        val event: TimerEvent? = when (TimerEventType.from(this.eventMap[eventData.type])) {
            TimerEventType.SET_DELAY_TIMER -> {
                // The value must arrive as a Double; an Int such as 2000 or a String fails the
                // cast and the event is dropped.
                val delayTime = eventData.payload["delayTime"] as? Double
                delayTime?.let {
                    TimerEvent.SetDelayTimer(TimerData(delayTime = delayTime))
                }
            }

            TimerEventType.CLEAR_DELAY_TIMER -> {
                TimerEvent.ClearDelayTimer
            }

            else -> {
                null
            }
        }
        event?.let {
            this@TimerStateMachine.dispatchEvent(event)
        }
    }

    override suspend fun dispatchEvent(event: TimerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerStateMachine (${this.context.id}) dispatchEvent $event" }
        // flow-redux runs the on blocks only in Ready, so SetDelayTimer or ClearDelayTimer
        // dispatched while still Initializing has no handler.
        dispatch(event)
    }
}
