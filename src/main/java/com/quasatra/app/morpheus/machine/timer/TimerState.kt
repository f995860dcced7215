/*
 * Two states a timer can be in: ready, or still initializing.
 */
package com.quasatra.app.morpheus.machine.timer

sealed class TimerState {
    data object Ready : TimerState()
    data object Initializing : TimerState()
}
