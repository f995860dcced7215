/*
 * Lists the states an HTTP client machine can be in; only Processing carries data, a JSON payload
 * that may be null.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.machine.DCState
import kotlinx.serialization.json.JsonElement

sealed class HttpClientState : DCState {
    data object Initializing : HttpClientState()
    data object Ready : HttpClientState()
    data class Processing(val dp: JsonElement?) : HttpClientState()
    data object Failure : HttpClientState()
}
