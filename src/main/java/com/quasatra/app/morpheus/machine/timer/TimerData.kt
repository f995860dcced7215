/*
 * Serializable delay value that the SetDelayTimer event carries in its payload.
 */
package com.quasatra.app.morpheus.machine.timer

import kotlinx.serialization.Serializable

@Serializable
data class TimerData(
    val delayTime: Double
)
