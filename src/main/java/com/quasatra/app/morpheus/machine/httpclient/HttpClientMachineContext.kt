/*
 * Holds the settings and working data for one HTTP client machine, built by the companion's from()
 * out of an HttpClientProcessorUnit plus the caller's id, channel and store path. from() copies
 * the unit's store path, event bindings, mappings and options, and builds a status-code-to-event
 * map. The only mutable parts are the inherited error and dp, which changes only through
 * setDpData.
 */
package com.quasatra.app.morpheus.machine.httpclient

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import kotlinx.serialization.json.JsonElement

data class HttpClientMachineContext(
    override val id: String = "",
    override val parent: String = "",
    internal override val appGlobal: AppGlobal,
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
    val options: HttpClientOptions? = null,
) : ContextBase() {
    /**
     * Declared in the class body, so dp is not part of the data class's equals, hashCode, toString
     * or copy; a copied context starts with dp null.
     */
    var dp: JsonElement? = null
        private set

    /**
     * The only way to change dp from outside the class; passing null clears it.
     */
    fun setDpData(dp: JsonElement?) {
        this.dp = dp
    }

    companion object {
        /**
         * Any status code missing from the built map, such as 502, has no entry, so looking it up
         * returns null rather than an event name.
         */
        fun from(
            id: String,
            appGlobal: AppGlobal,
            channelName: String,
            storePath: String,
            unit: HttpClientProcessorUnit
        ): HttpClientMachineContext {
            val dataStorePath = unit.dataStorePath
            val bindRequestEvent = unit.bindRequestEvent
            val bindRequestAfterEvent = unit.bindRequestAfterEvent
            // HTTP status code to event name; falls back to FETCH_<code>_ERROR when the unit binds none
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
                501 to (unit.bindRequest501ErrorEvent ?: "FETCH_501_ERROR"),
            )
            // The root path comes from the caller's storePath, not from the unit, so the context
            // holds two separate paths.
            val rootDataStorePath = storePath
            val dataMapping = unit.dataMapping
            val optionMapping = unit.optionMapping
            val options = unit.options
            // The parent, error and timestamp fields are not passed here, so they keep their
            // empty-string defaults.
            return HttpClientMachineContext(
                id = id,
                appGlobal = appGlobal,
                channelName = channelName,
                dataStorePath = dataStorePath,
                bindRequestEvent = bindRequestEvent,
                bindRequestAfterEvent = bindRequestAfterEvent,
                bindRequestErrorEventMap = bindRequestErrorEventMap,
                rootDataStorePath = rootDataStorePath,
                dataMapping = dataMapping,
                optionMapping = optionMapping,
                options = options
            )
        }
    }
}
