/*
 * Names the two timer event types and maps a string back to one of them.
 */
package com.quasatra.app.morpheus.machine.timer

enum class TimerEventType {
    SET_DELAY_TIMER, CLEAR_DELAY_TIMER;

    companion object {
        /**
         * Matching ignores case, so "clear_delay_timer" returns CLEAR_DELAY_TIMER; null or unknown
         * text returns null.
         */
        fun from(event: String?): TimerEventType? {
            return entries.firstOrNull { it.name.equals(event, ignoreCase = true) }
        }
    }
}
