package com.quasatra.app.morpheus.machine.httpclient

import kotlinx.serialization.json.JsonElement

/**
 * Lifecycle states of the HTTP client machine.
 */
sealed class HttpClientState {
    data object Initializing : HttpClientState()
    data object Ready : HttpClientState()
    /**
     * Carries the dp value for the request being processed, which may be null.
     */
    data class Processing(val dp: JsonElement?) : HttpClientState()
    data object Failure : HttpClientState()
}
