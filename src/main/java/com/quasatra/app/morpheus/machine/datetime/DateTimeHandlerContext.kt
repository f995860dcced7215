/*
 * Holds the settings for a date-time handler machine: identity, data-store paths, data mapping and
 * the names of events it binds to.
 */
package com.quasatra.app.morpheus.machine.datetime

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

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
    val bindGetUnixTimeStampAfterEvent: String? = null,
) : ContextBase() {
    /**
     * Joins the paths with a dot, so root "app" and path "time" give "app.time"; no root gives
     * null, and no path gives the root alone.
     */
    val targetPath: String?
        get() {
            return rootDataStorePath?.let { root ->
                dataStorePath?.let { "$root.$it" } ?: root
            }
        }
}
