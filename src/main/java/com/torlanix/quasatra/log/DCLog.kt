/*
 * Turns DC debug and report payloads into Agatha event lists for AppProxyLogger and into
 * multi-line text. The logging and describe extensions walk the same data: the message comes
 * first, then one entry or line per channel, action or info pair.
 */
package com.torlanix.quasatra.log

import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.report.ReportData
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.core.model.AgathaEventData

fun AppProxyLogger.addEventQueueEvents(info: DebugInfo) {
    // When eventQueueInfo is null nothing is logged, not even the message.
    info.data.eventQueueInfo?.run {
        // Two channels give four events: the message, channelCount, then one event per channel
        // keyed by its name.
        logDcInteractionError(
            listOf(
                AgathaEventData.create(
                    "message",
                    info.message,
                ),
                AgathaEventData.create(
                    "channelCount",
                    this.channelCount,
                ),
            ) + this.channels.map { AgathaEventData.create(it.channelName, it.actions) },
        )
    }
}

fun AppProxyLogger.addReportEvents(reportData: ReportData) {
    // This always logs, so an empty info still produces the message event.
    logDcReportError(
        listOf(
            AgathaEventData.create(
                "message",
                reportData.message,
            ),
        ) + reportData.data.info.map { AgathaEventData.create(it.key, it.value) },
    )
}

fun DebugInfo.describe(): String {
    return StringBuilder().run {
        append("error message: ${this@describe.message}")
        this@describe.data.eventQueueInfo?.run {
            append("\ninteraction error, channel count: $channelCount")
            channels.forEach {
                append("\nchannel: ${it.channelName}")
                // Actions are indented four spaces under their channel line.
                it.actions.forEach {
                    append("\n    ${it.eventName}, payload: ${it.payload}")
                }
            }
        }
        toString()
    }
}

fun ReportData.describe(): String {
    return StringBuilder().run {
        append("error message: ${this@describe.message}")
        // One line is added per entry, in info's iteration order.
        this@describe.data.info.forEach { append("\nerror data: ${it.key} : ${it.value}") }
        toString()
    }
}
