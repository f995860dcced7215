/*
 * Runs one delay timer per instance as a state machine. Entering Initializing subscribes to the
 * external event names bound in context and then moves to Ready. In Ready, set and clear events
 * start or cancel one timer job kept in context.timerJob. Payloads come in through eventListener,
 * are turned into TimerEvent values through eventMap by dispatchEvent(EventPayload), and are then
 * dispatched to the spec. eventMap is filled only by setupEventSubscriber, so payloads that arrive
 * before it runs are dropped.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TimerStateMachine(
    internal val context: TimerContext,
    private val scope: CoroutineScope,
    initialState: TimerState
) : DCStateMachine<TimerState, TimerEvent>(
    initialState = initialState
) {
    private var eventSubscriberJob: Job? = null
    // Maps a bound external event name to its TimerEventType name
    private val eventMap = mutableMapOf<String, String>()
    internal val eventListener: suspend (payload: EventPayload) -> Unit = { payload ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] TimerStateMachine (${context.id}) eventListener event = $payload"
        }
        scope.launch {
            handleEventPayload(payload, this@TimerStateMachine)
        }
    }

    init {
        spec {
            inState<TimerState.Initializing> {
                onEnter {
                    setupEventSubscriber(context.appGlobal.eventEmitter, channelName)
                    // setupEventSubscriber only launches the subscription, so the move to Ready
                    // happens without waiting for subscribeEvents.
                    state.override { TimerState.Ready }
                }
            }

            inState<TimerState.Ready> {
                // CANCEL_PREVIOUS drops a SetDelayTimer that is still being handled when a newer
                // event of that type arrives.
                on<TimerEvent.SetDelayTimer>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    setDelayTimer(action.dp)
                    // The timer runs in its own job, so the state stays Ready.
                    state.noChange()
                }
                on<TimerEvent.ClearDelayTimer>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    clearDelayTimer()
                    state.noChange()
                }


            }

        }
    }

    internal fun clearDelayTimer() {
        context.timerJob?.cancel()
        // Set to null so that a later set or clear finds no running timer.
        context.timerJob = null
    }

    internal fun setDelayTimer(data: TimerData) {
        context.timerJob?.cancel()
        // Cancelling the old job first keeps at most one timer alive. The new SupervisorJob makes
        // the timer a child of that job, not of scope's Job, so it is stopped only through
        // timerJob and its failure does not cancel scope.
        context.timerJob = scope.launch(SupervisorJob()) {
            delayTimerBody(data, this@TimerStateMachine)
        }
    }

    override fun clearEventSubscriber(channelName: String) {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        eventSubscriberJob?.cancel()
        eventSubscriberJob = null
    }

    override fun getChannelName(): String {
        return context.channelName
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter, channelName: String) {
        val listenNames = mutableListOf<String>()
        // With no bindings, no subscription is made and eventMap stays empty, so every payload
        // maps to nothing and is ignored.
        if (context.bindDelayTimerEvent == null && context.bindClearDelayTimerEvent == null) {
            return
        }
        val bindDelayTimerEvent = context.bindDelayTimerEvent
        if (bindDelayTimerEvent != null) {
            eventMap[bindDelayTimerEvent] = "SET_DELAY_TIMER"
            listenNames.add(bindDelayTimerEvent)
        }
        val bindClearDelayTimerEvent = context.bindClearDelayTimerEvent
        if (bindClearDelayTimerEvent != null) {
            // If both bindings are the same name, this entry overwrites the set mapping, so that
            // name clears the timer.
            eventMap[bindClearDelayTimerEvent] = "CLEAR_DELAY_TIMER"
            listenNames.add(bindClearDelayTimerEvent)
        }


        eventSubscriberJob = scope.launch {

            subscribeEvents(eventEmitter, channelName, listenNames, this@TimerStateMachine)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent EventPayload = $event"
        }
        val timerEvent =
            when (TimerEventType.from(eventMap[event.type])) {
                TimerEventType.SET_DELAY_TIMER -> {
                    (event.payload["delayTime"] as? Double)?.let { TimerEvent.SetDelayTimer(TimerData(it)) }
                }

                TimerEventType.CLEAR_DELAY_TIMER -> {
                    TimerEvent.ClearDelayTimer
                }

                else -> {
                    null
                }
            }

        timerEvent?.let {
            // This resolves to the TimerEvent overload, which hands the event to the spec.
            dispatchEvent(it)
        }
    }

    override suspend fun dispatchEvent(event: TimerEvent) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] TimerStateMachine (${context.id}) dispatchEvent $event"

        }
        dispatch(event)
    }

}
