package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

/**
 * DateTime handler context.
 *
 * @property rootDataStorePath Root path to date time
 * @property dataStorePath Target to update unix time stamp, for eg: detail value which holds an Int value
 * @property dataMapping list  eg mapping = listOf("fromPath:toPath", ...)
 * @property bindGetUnixTimeStampEvent event to listen to get unix time stamp
 * @property bindGetUnixTimeStampAfterEvent event after the finish of getting unix time stamp
 */
data class DateTimeHandlerContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val dataStorePath: String? = null,
    val dataMapping: List<String>? = null,
    val bindGetUnixTimeStampEvent: String? = null,
    val bindGetUnixTimeStampAfterEvent: String? = null
) : ContextBase() {
    // Root path joined with the data store path, or the root path alone when no data store path is set.
    val targetPath: String?
        get(): String? {
            // A dataStorePath without a rootDataStorePath is ignored, so the result is null
            // whenever the root path is null. For example, root "form.dates" with data store path
            // "start" gives "form.dates.start", while root "form.dates" alone stays "form.dates".
            // No separator is trimmed, so a path already ending in a dot yields a doubled dot.
            return if (rootDataStorePath != null && dataStorePath != null) "$rootDataStorePath.$dataStorePath" else rootDataStorePath
        }
}
