// Part of the stand-in shop server (see ShopServer): the design-cloud config API that the UI engine
// (com.quasatra.app.morpheus.core.InfraService) calls, answering one small site: its init config, its
// route list and its home page, a page description with a product row and a cart processor whose
// action sends the first product of its data to the app's cart (ADD_TO_CART_TO_MAIN_APP).
package com.torlanix.stub.server

class DesignCloudRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/api/v1/config/init") { ok(initConfig(it.query["domain"].orEmpty())) },
        Route("GET", "/api/v1/config/route/list") {
            ok(mapOf("routes" to listOf(mapOf("path" to HOME_PATH, "_id" to "route-home", "pageId" to HOME_PAGE))))
        },
        Route("GET", "/api/v1/config/page/related/{pageId}") {
            if (it.param("pageId") != HOME_PAGE) throw ApiError(404, "no such page ${it.param("pageId")}")
            ok(homePage())
        },
    )

    private fun initConfig(domain: String) = mapOf(
        "schema" to "$SCHEMA/init",
        "workspace" to mapOf("_id" to "workspace-${data.shopId}", "domain" to listOf(domain), "i18nDictionary" to emptyMap<String, Any>()),
        "theme" to mapOf("globalVar" to emptyMap<String, Any>()),
        "deps" to emptyMap<String, Any>(),
        "tags" to listOf("home"),
    )

    private fun homePage() = mapOf(
        "schema" to "$SCHEMA/page",
        "page" to mapOf(
            "schema" to "$SCHEMA/page",
            "_id" to HOME_PAGE,
            "name" to "Home",
            "channelName" to HOME_PAGE,
            "areasTemplate" to listOf(listOf("main")),
            "area" to mapOf("main" to mapOf("content" to "root")),
            "content" to mapOf(
                "root" to mapOf("elementType" to "Column", "style" to "page", "content" to listOf("title", "products")),
                "title" to mapOf("elementType" to "Text", "name" to "title"),
                "products" to mapOf("elementType" to "Row", "content" to "card", "items" to "auto"),
                "card" to mapOf("componentId" to "product-card"),
            ),
            "processorIds" to listOf("cart"),
        ),
        "deps" to mapOf(
            "cart" to mapOf(
                "schema" to "$SCHEMA/processor",
                "_id" to "cart",
                "channelName" to "shoppingCartHandler",
                "actions" to mapOf(
                    "addFirst" to mapOf(
                        "channel" to "shoppingCartHandler",
                        "event" to "ADD_TO_CART_TO_MAIN_APP",
                        "payloadMapping" to "{id: to_string(products[0].id), view_type: 'home'}",
                    ),
                ),
            ),
        ),
    )

    private companion object {
        const val SCHEMA = "https://design-cloud.example/schema/2023-06"
        const val HOME_PAGE = "home"
        const val HOME_PATH = "/page/home"
    }
}
