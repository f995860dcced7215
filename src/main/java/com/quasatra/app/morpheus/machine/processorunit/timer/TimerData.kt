/*
 * A kotlinx-serializable payload holding one delay value as a Double.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import kotlinx.serialization.Serializable

@Serializable
data class TimerData(
    val delayTime: Double
)
