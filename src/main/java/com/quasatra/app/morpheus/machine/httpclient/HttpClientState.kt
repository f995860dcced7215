package com.quasatra.app.morpheus.machine.httpclient

import vw.j_2

/**
 * Lifecycle states of the HTTP client machine.
 */
sealed class HttpClientState {
    data object Initializing : HttpClientState()
    data object Ready : HttpClientState()
    /**
     * Carries the j_2 payload, which may be null.
     */
    data class Processing(val dp: j_2?) : HttpClientState()
    data object Failure : HttpClientState()
}
