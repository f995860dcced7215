/*
 * Defines the two timer events as DCEvent subclasses; each type string equals a TimerEventType
 * name, and each payload map is rebuilt on every read.
 */
package com.quasatra.app.morpheus.machine.timer

import com.quasatra.app.morpheus.model.DCEvent

/**
 * Events handled by the timer machine.
 * */
sealed class TimerEvent private constructor(): DCEvent() {

    data class SetDelayTimer(val dp: TimerData): TimerEvent() {
        override val type: String
            get() = "SET_DELAY_TIMER"
        /**
         * For example, a delayTime of 1.5 yields mapOf("delayTime" to 1.5).
         */
        override val payload: Map<String, Any>
            get() = mapOf(
                "delayTime" to dp.delayTime
            )
    }

    /**
     * Singleton event with an empty payload.
     */
    data object ClearDelayTimer: TimerEvent() {
        override val type: String
            get() = "CLEAR_DELAY_TIMER"
        override val payload: Map<String, Any>
            get() = mapOf()
    }
}
