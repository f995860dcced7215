/*
 * Holds the ContextBase fields for one timer machine, plus a channel name and four optional bind
 * event names.
 */
package com.quasatra.app.morpheus.machine.timer

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import kotlinx.coroutines.Job

/**
 * As a data class, equals and copy use only constructor fields, so they ignore the mutable
 * timerJob.
 */
data class TimerContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String,
    val bindDelayTimerEvent: String?,
    val bindDelayTimerAfterEvent: String?,
    val bindClearDelayTimerEvent: String?,
    val bindClearDelayTimerAfterEvent: String?
) : ContextBase() {
    // Holds a reference to the running timer job.
    var timerJob: Job? = null
}
