// Stand-in for the shop's backend servers (REST under the shop's domains, the GraphQL endpoint that
// Apollo calls, the CDN files and the wallet API), which can't be had here. This is the stand-in
// shop server: a small HTTPS server on 127.0.0.1 and a free port that answers the calls the app's
// jobs make from the shop data set it holds (ShopData) and keeps their changes in memory
// (ShopState). The app's own host settings are pointed at `host` / `url` (startForApp); a call that
// it doesn't know answers 404. Start it before the app's Application is created (e.g. in a
// Robolectric test's @BeforeClass), so that the clients the app builds at start read its hosts and
// trust its certificate.
package com.torlanix.stub.server

import com.garravio.sdk.core.model.ServerType
import com.google.gson.GsonBuilder
import com.quasatra.app.morpheus.core.infraservice.HOST_PROPERTY
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.torlanix.base.config.NyConfigV2
import java.net.InetAddress
import java.time.Instant
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ShopServer(val data: ShopData = ShopData()) {

    /** What the jobs changed: cart, coupons taken, login, passcode, payments. */
    val state = ShopState(data)

    private var server: HttpsServer? = null
    private var executor: ExecutorService? = null
    private val graphQL = ShopGraphQL(data, state)
    private val routes: List<Route> = ShopRoutes(data, state).routes + CartCouponRoutes(data, state).routes + ScanRoutes(data).routes + WalletRoutes(data, state).routes +
        DesignCloudRoutes(data).routes + MemberCardRoutes(data, state).routes + PromotionRoutes(data, state).routes +
        InviteCodeRoutes(data, state).routes + LoyaltyPointRoutes(data, state).routes + InfoModuleRoutes(data).routes +
        CatalogueRoutes(data, state).routes + HomeExtrasRoutes(data).routes + ProductPageRoutes(data, state).routes +
        LoginRoutes(data, state).routes + SettingsRoutes(data, state).routes +
        MemberSettingRoutes(data, state).routes + RewardPointRoutes(data, state).routes + RefereeRoutes(data).routes +
        WebCartRoutes(state).routes + CartSelectorRoutes(data, state).routes + CouponRoutes(data, state).routes +
        CouponListRoutes(data, state).routes + MyCouponRoutes(data, state).routes +
        CouponUseRoutes(data, state).routes + CouponDetailRoutes().routes +
        ShopCouponRoutes(data, state).routes + MemberZoneRoutes(data, state).routes +
        ShopInformationRoutes(data).routes + ProductExtrasRoutes(data).routes

    /** "127.0.0.1:port": the form the shop's domain settings take (the app puts "https://" before it). */
    val host: String
        get() = "127.0.0.1:" + (server ?: error("server not started")).address.port

    /** "https://127.0.0.1:port/": the form the wallet's domain setting takes. */
    val url: String
        get() = "https://$host/"

    fun start(): ShopServer {
        val tls = SelfSignedTls.get()
        val s = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        s.httpsConfigurator = HttpsConfigurator(tls.serverContext)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "shop-server").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        executor = pool
        return this
    }

    /**
     * Starts the server and points the app's host settings at it: every shop domain (NyConfigV2,
     * over https), the shop id, the wallet's domain (ServerType) and the UI engine's config API
     * (HOST_PROPERTY). stop() takes them back.
     */
    fun startForApp(): ShopServer {
        start()
        appSettings.forEach { (key, value) -> System.setProperty(key, value) }
        return this
    }

    private val appSettings: Map<String, String>
        get() = mapOf(
            NyConfigV2.HOST_PROPERTY to host,
            NyConfigV2.SCHEME_PROPERTY to "https",
            NyConfigV2.SHOP_ID_PROPERTY to data.shopId.toString(),
            ServerType.DOMAIN_PROPERTY to url,
            HOST_PROPERTY to host,
            com.torlanix.base.facebook.FbConfig.GRAPH_HOST_PROPERTY to host,
        )

    fun stop() {
        if (server != null) appSettings.forEach { (key, value) -> if (System.getProperty(key) == value) System.clearProperty(key) }
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** How many calls the server has answered (the start command waits until the app's calls are done). */
    val answered = java.util.concurrent.atomic.AtomicInteger()

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            answer(Request.from(exchange))
        } catch (e: ApiError) {
            Reply(e.status, mapOf("errorCode" to (e.errorCode ?: "Error${e.status}"), "message" to e.message) +
                (e.data?.let { mapOf("data" to it) } ?: emptyMap()))
        } catch (e: Exception) {
            Reply(500, mapOf("message" to e.toString()))
        }
        val bytes = reply.bytes ?: (reply.raw ?: gson.toJson(reply.body)).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
        answered.incrementAndGet()
    }

    private fun answer(request: Request): Reply {
        if (request.path.endsWith("/graphql")) {
            return graphQL.answer(request)
        }
        for (route in routes) {
            val params = route.match(request.method, request.path) ?: continue
            return route.handler(request.copy(pathParams = params))
        }
        return notFound(request)
    }

    companion object {
        val gson = GsonBuilder().serializeNulls().create()

        fun notFound(request: Request) =
            Reply(404, mapOf("message" to "no such call: ${request.method} ${request.path}"))
    }
}

/** One HTTP request as the handlers see it. */
data class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    val pathParams: Map<String, String> = emptyMap(),
    /** The query as sent: a name given twice keeps its last value in [query] (the app's interceptor appends a second `lang`). */
    val rawQuery: String = "",
) {
    /** The body as JSON, or null when there is none or it is a form. */
    val json: JsonElement? by lazy {
        if (body.isBlank() || header("content-type")?.startsWith("application/x-www-form-urlencoded") == true) null
        else JsonParser.parseString(body)
    }

    /** The body's form fields (application/x-www-form-urlencoded). */
    val form: Map<String, String> by lazy {
        if (header("content-type")?.startsWith("application/x-www-form-urlencoded") != true) emptyMap()
        else body.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    /** A field of the body (JSON object member or form field) as a string, or null. */
    fun field(name: String): String? =
        form[name] ?: json?.takeIf { it.isJsonObject }?.asJsonObject?.get(name)?.takeIf { !it.isJsonNull }?.let {
            if (it.isJsonPrimitive) it.asString else it.toString()
        }

    fun header(name: String): String? = headers[name.lowercase()]

    fun param(name: String): String = pathParams[name] ?: error("no path parameter $name")

    companion object {
        fun from(exchange: HttpExchange): Request {
            val uri = exchange.requestURI
            val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('=')
                val v = if ('=' in it) it.substringAfter('=') else ""
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
            return Request(exchange.requestMethod.uppercase(), uri.rawPath, query, headers, body, rawQuery = uri.rawQuery ?: "")
        }
    }
}

/** An answer: a body that is serialised to JSON (or raw text, or bytes), with its status. */
data class Reply(
    val status: Int,
    val body: Any?,
    val raw: String? = null,
    val bytes: ByteArray? = null,
    val contentType: String = "application/json; charset=utf-8",
    /** Extra response headers (the login's Set-Cookie). */
    val headers: Map<String, String> = emptyMap(),
)

/** Thrown by a handler to answer with an error status. */
class ApiError(val status: Int, message: String) : Exception(message) {
    /** The error code that the answer's body names (the wallet's ErrorBody.errorCode). */
    var errorCode: String? = null
    /** The body's "data" object, when the error carries one (the wallet's passcode retry data). */
    var data: Map<String, Any?>? = null
}

/** A REST route: method and path pattern with {name} segments. */
class Route(val method: String, pattern: String, val handler: (Request) -> Reply) {
    private val names = Regex("\\{([^}]+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    private val regex = Regex("^" + pattern.split(Regex("\\{[^}]+}")).joinToString("([^/]+)") { Regex.escape(it) } + "/?$")

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val m = regex.matchEntire(path) ?: return null
        return names.zip(m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
    }
}

fun ok(body: Any?) = Reply(200, body)

/** A date as the web API writes it and TorlaNixDateDeserializer reads it: "/Date(millis+offset)/". */
fun webApiDate(millis: Long) = "/Date($millis+0800)/"

fun webApiDate(iso: String) = webApiDate(Instant.parse(iso).toEpochMilli())

/** The query's shop must be the data set's shop. */
fun ShopData.shopQuery(request: Request) {
    if (request.query["shopId"] != shopId.toString()) throw ApiError(404, "no such shop ${request.query["shopId"]}")
}
