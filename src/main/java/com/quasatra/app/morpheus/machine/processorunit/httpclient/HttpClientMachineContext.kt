/*
 * Holds the settings an HTTP client processor unit runs with, plus one mutable JSON payload. The
 * companion factory copies paths, event names and mappings from an HttpClientProcessorUnit. It
 * also builds a status-code-to-event map with default names and adds the app domain header to any
 * options. The payload is set after construction through setDpData and read back through dp.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import kotlinx.serialization.json.JsonElement

data class HttpClientMachineContext(override val id: String = "",
                                    override val parent: String = "",
                                    override val appGlobal: AppGlobal,
                                    override var error: String = "",
                                    override val timestamp: String = "",
                                    val channelName: String = "",
                                    val dataStorePath: String,
                                    val bindRequestEvent: String,
                                    val bindRequestAfterEvent: String,
                                    val bindRequestErrorEventMap: Map<Int, String>,
                                    val rootDataStorePath: String? = null,
                                    val dataMapping: List<String>? = null,
                                    val optionMapping: List<String>? = null,
                                    val options: HttpClientOptions? = null) : ContextBase() {

    companion object {
        fun from(id: String,
                 appGlobal: AppGlobal,
                 channelName: String,
                 storePath: String,
                 unit: HttpClientProcessorUnit): HttpClientMachineContext {
            val dataStorePath = unit.dataStorePath
            val bindRequestEvent = unit.bindRequestEvent
            val bindRequestAfterEvent = unit.bindRequestAfterEvent
            // Each of the ten listed status codes maps to the unit's event or, when that is null,
            // to a default named after the code. For example, a null bindRequest404ErrorEvent
            // yields 404 to FETCH_404_ERROR. Other codes get no entry.
            val bindRequestErrorEventMap = mapOf(
                304 to (unit.bindRequest304ErrorEvent ?: "FETCH_304_ERROR"),
                400 to (unit.bindRequest400ErrorEvent ?: "FETCH_400_ERROR"),
                401 to (unit.bindRequest401ErrorEvent ?: "FETCH_401_ERROR"),
                402 to (unit.bindRequest402ErrorEvent ?: "FETCH_402_ERROR"),
                403 to (unit.bindRequest403ErrorEvent ?: "FETCH_403_ERROR"),
                404 to (unit.bindRequest404ErrorEvent ?: "FETCH_404_ERROR"),
                409 to (unit.bindRequest409ErrorEvent ?: "FETCH_409_ERROR"),
                429 to (unit.bindRequest429ErrorEvent ?: "FETCH_429_ERROR"),
                500 to (unit.bindRequest500ErrorEvent ?: "FETCH_500_ERROR"),
                501 to (unit.bindRequest501ErrorEvent ?: "FETCH_501_ERROR")
            )
            val dataMapping = unit.dataMapping
            val optionMapping = unit.optionMapping
            var options = unit.options
            // When the unit has no options, the context's options stay null and no domain header
            // is added.
            if (options != null) {
                // copy the headers and add the app's domain
                val headers = options.headers.toMutableMap().apply {
                    set("dc-domain", appGlobal.domain)
                }
                // toMutableMap builds a new map, so the unit's own header map is not changed, and
                // set replaces any dc-domain value already present.
                options = options.copy(headers = headers)
            }
            // Arguments are positional: parent, error and timestamp are empty, and storePath fills
            // rootDataStorePath, separate from the unit's dataStorePath.
            return HttpClientMachineContext(
                id,
                "",
                appGlobal,
                "",
                "",
                channelName,
                dataStorePath,
                bindRequestEvent,
                bindRequestAfterEvent,
                bindRequestErrorEventMap,
                storePath,
                dataMapping,
                optionMapping,
                options
            )
        }
    }

    /**
     * The payload is null until setDpData is called and is writable only from inside this class.
     */
    var dp: JsonElement? = null
        private set

    fun setDpData(dp: JsonElement?) {
        this.dp = dp
    }

}
