package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.error.NetworkUnavailableException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.plugin

/** The host app's network checker (QuasaTraApp.setNetworkChecker); without one, every request is tried. */
object NetworkCheckerStore {
    @Volatile
    var networkChecker: NetworkChecker? = null
}

private const val REQUEST_TIMEOUT_MILLIS = 30_000L

/**
 * The engine's HTTP client: it sends and keeps cookies in this storage, and fails a request at once
 * with NetworkUnavailableException while the network checker says the device is offline.
 */
fun CookiesStorage.ktorClient(): HttpClient {
    val storage = this
    return HttpClient {
        install(HttpCookies) { this.storage = storage }
        install(HttpTimeout) { requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS }
    }.apply {
        plugin(HttpSend).intercept { request ->
            if (NetworkCheckerStore.networkChecker?.isNetworkAvailable() == false) {
                throw NetworkUnavailableException()
            }
            execute(request)
        }
    }
}
