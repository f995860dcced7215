/*
 * Only two states for the date-time handler: Initializing, then Ready.
 */
package com.quasatra.app.morpheus.machine.datetime

sealed class DateTimeHandlerState {
    data object Initializing : DateTimeHandlerState()
    data object Ready : DateTimeHandlerState()
}
