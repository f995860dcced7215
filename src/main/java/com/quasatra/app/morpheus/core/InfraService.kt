/*
 * Fetches site configuration from a remote config API and a script from a static resource host,
 * decoding JSON bodies into raw model types with the shared json instance. The constructor fixes
 * both hosts. The API host comes from the server type and environment unless a mock domain is
 * given, while the static host always comes from the server type. When an auth value is supplied,
 * an HttpSend interceptor added at construction sets it as the Authorization header on each
 * request through the given client, including requests made by other users of that client. Domain
 * and workspace id are read from the app global on every call, so they follow later changes.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.exception.DCUnavailableException
import com.quasatra.app.morpheus.core.infraservice.CloudServerEnv
import com.quasatra.app.morpheus.core.infraservice.configApiHostName
import com.quasatra.app.morpheus.core.infraservice.staticResourceHostName
import com.quasatra.app.morpheus.httpclient.ktorClient
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.aggregate.DCRouteListTypeRaw
import com.quasatra.app.morpheus.model.aggregate.RouteData
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.plugin
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString

private const val PATH_RESOURCE = "/design-cloud/static/userSite/resource/latest"

//jmespath-app.js
private const val PATH_JMESPATH = "$PATH_RESOURCE/jmespath-app.js"

private const val PATH_CONFIG = "/api/v1/config"
private const val PATH_INIT = "$PATH_CONFIG/init"

private const val PATH_PAGE_RELATED = "$PATH_CONFIG/page/related"
private const val PATH_PAGE_TAG_RELATED = "$PATH_CONFIG/page/related/tags"
private const val PATH_COMPONENT_RELATED = "$PATH_CONFIG/component/related"
private const val PATH_ROUTE_LIST = "$PATH_CONFIG/route/list"
private const val PATH_ROUTE_VIEW = "$PATH_CONFIG/route/view"

class InfraService(
    private val appGlobal: AppGlobal,
    private val httpClient: HttpClient = appGlobal.cookiesStorage.ktorClient(),
    private val serverType: ServerType,
    private val defaultLang: String = "",
    val mockDomain: String = "",
    private val authCookie: String?,
    private val cloudServerEnv: CloudServerEnv = CloudServerEnv.KERNEL_DEFAULT,
) {
    // A non-empty mock domain overrides the server-type based API host
    private val baseAPIUrl = if (mockDomain.isEmpty()) {
        "https://" + configApiHostName(serverType, cloudServerEnv)
    } else {
        mockDomain
    }
    private val staticDomain =
        "https://" + staticResourceHostName(serverType)
    /**
     * Sent as the channel query parameter by the page, component, route view and route list calls
     * only.
     */
    private val channel = "AppWebView"

    init {
        authCookie?.let { auth ->
            httpClient.plugin(HttpSend).intercept { request ->
                request.header(HttpHeaders.Authorization, auth)
                // execute passes the request, now carrying the header, on through the rest of the
                // send pipeline.
                execute(request)
            }
        }
    }

    private val domain get() = appGlobal.domain

    /**
     * Only getPageByTag sends the workspace id.
     */
    private val workspaceId get() = appGlobal.workspaceId

    /**
     * A 404 is treated as the config service being unavailable and raises DCUnavailableException
     * with the response's string form. Any other non-2xx status raises ResponseException. A JSON
     * null body decodes to the null return.
     */
    suspend fun getInitConfig(): DCReadInitConfigTypeRaw? {
        return httpClient.get("$baseAPIUrl/api/v1/config/init") {
            parameter("domain", domain)
        }.apply {
            if (!status.isSuccess()) {
                if (status.value == 404) {
                    throw DCUnavailableException("${this}")
                } else {
                    throw ResponseException(this, "status = $status")
                }
            }
        }.bodyAsText().let {
            json.decodeFromString(it)
        }
    }

    /**
     * The page id becomes an extra path segment; for example, p1 gives
     * .../config/page/related/p1?channel=AppWebView. The status is not checked, so an error body
     * reaches the decoder, which throws if the body does not fit the model.
     */
    suspend fun getPageRelatedConfig(pageId: String): DCReadPageRelatedTypeRaw {
        return httpClient.get("$baseAPIUrl/api/v1/config/page/related") {
            url { appendPathSegments(pageId) }
            parameter("channel", channel)
        }.bodyAsText().let {
            json.decodeFromString(it)
        }
    }

    suspend fun getComponentRelatedConfig(componentId: String): DCReadComponentRelatedTypeRaw {
        return httpClient.get("$baseAPIUrl/api/v1/config/component/related") {
            // parameter resolves to the enclosing request builder, so the query string matches the
            // page call.
            url { appendPathSegments(componentId); parameter("channel", channel) }
        }.bodyAsText().let {
            json.decodeFromString(it)
        }
    }

    /**
     * Uses the static host rather than the API host or mock domain, and returns the raw script
     * text. A non-2xx status throws before the body is read.
     */
    suspend fun getJmesPathScript(): String {
        return httpClient.get("$staticDomain/design-cloud/static/userSite/resource/latest/jmespath-app.js")
            .apply {
                if (!status.isSuccess()) {
                    throw ResponseException(this, "get jmespath failed, status = $status")
                }
            }
            .bodyAsText()
    }

    suspend fun getRouteRelatedConfig(path: String, lang: String?): DCReadRouteRelatedTypeRaw {
        return httpClient.get("$baseAPIUrl/api/v1/config/route/view") {
            parameter("path", path)
            // A null lang falls back to the constructor's defaultLang.
            parameter("lang", lang ?: defaultLang)
            parameter("channel", channel)
            parameter("domain", domain)
        }.bodyAsText().let {
            json.decodeFromString(it)
        }
    }

    /**
     * The language is always defaultLang here. Only the first entry of the response's data list is
     * returned, so an empty list makes the index access throw.
     */
    suspend fun getPageByTag(tag: String): DCReadTagRelatedTypeRawData {
        return httpClient.get("$baseAPIUrl/api/v1/config/page/related/tags") {
            parameter("tags", tag)
            parameter("lang", defaultLang)
            parameter("domain", domain)
            parameter("workspaceId", workspaceId)
        }.bodyAsText().let {
            json.decodeFromString<DCReadTagRelatedTypeRaw>(it).data[0]
        }
    }

    /**
     * Routes are keyed by their path; for example, routes /a and /b give keys "/a" and "/b". If
     * paths repeat, associateBy keeps the last route.
     */
    suspend fun getRoutingMap(): Map<String, RouteData> {
        return httpClient.get("$baseAPIUrl/api/v1/config/route/list") {
            parameter("channel", channel)
            parameter("domain", domain)
        }.apply {
            if (!status.isSuccess()) {
                throw ResponseException(this, "status = $status")
            }
        }.bodyAsText().let {
            json.decodeFromString<DCRouteListTypeRaw>(it)
        }.routes.associateBy { it.path }
    }
}
