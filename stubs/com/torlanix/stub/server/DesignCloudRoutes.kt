// Part of the stand-in shop server (see ShopServer): the design-cloud config API that the UI engine
// (com.quasatra.app.morpheus.core.InfraService) calls, answering one small site: its init config, its
// route list, its home page (one area placing the product-list component) and that component: a
// heading and one card per product of the shop's data set (name, price and an add-to-cart button,
// hidden for a sold-out product), whose cart processor's action sends the product to the app's cart
// (ADD_TO_CART_TO_MAIN_APP). A second page places a member banner whose title its extension sets
// once the page's config has loaded: its processor's init action runs its extension parser unit.
package com.torlanix.stub.server

class DesignCloudRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/api/v1/config/init") { ok(initConfig(it.query["domain"].orEmpty())) },
        Route("GET", "/api/v1/config/route/list") {
            ok(mapOf("routes" to listOf(
                mapOf("path" to HOME_PATH, "_id" to "route-home", "pageId" to HOME_PAGE),
                mapOf("path" to BANNER_PATH, "_id" to "route-banner", "pageId" to BANNER_PAGE),
            )))
        },
        Route("GET", "/api/v1/config/page/related/{pageId}") {
            when (it.param("pageId")) {
                HOME_PAGE -> ok(homePage())
                BANNER_PAGE -> ok(page(BANNER_PAGE, "Member picks", BANNER))
                else -> throw ApiError(404, "no such page ${it.param("pageId")}")
            }
        },
        Route("GET", "/api/v1/config/component/related/{componentId}") {
            when (it.param("componentId")) {
                PRODUCT_LIST -> ok(productList())
                BANNER -> ok(memberBanner())
                else -> throw ApiError(404, "no such component ${it.param("componentId")}")
            }
        },
    )

    private fun initConfig(domain: String) = mapOf(
        "schema" to "$SCHEMA/init",
        "workspace" to mapOf("_id" to "workspace-${data.shopId}", "domain" to listOf(domain), "i18nDictionary" to emptyMap<String, Any>()),
        "theme" to mapOf("globalVar" to emptyMap<String, Any>()),
        "deps" to emptyMap<String, Any>(),
        "tags" to listOf("home"),
    )

    private fun homePage() = page(HOME_PAGE, "Home", PRODUCT_LIST)

    /** A page whose one area places the component [componentId]. */
    private fun page(id: String, name: String, componentId: String) = mapOf(
        "schema" to "$SCHEMA/page",
        "page" to mapOf(
            "schema" to "$SCHEMA/page",
            "_id" to id,
            "name" to name,
            "channelName" to id,
            "areasTemplate" to listOf(listOf("main")),
            "area" to mapOf("main" to mapOf("content" to "root")),
            "content" to mapOf("root" to mapOf("componentId" to componentId)),
        ),
        "deps" to emptyMap<String, Any>(),
    )

    /**
     * A banner titled "Today's picks", whose extension (run after its config has loaded, for every
     * viewer) sets the title to the members' picks; its processor's init action asks its extension
     * parser unit to run it (the stand-in's member is in no member collection).
     */
    private fun memberBanner() = mapOf(
        "schema" to "$SCHEMA/component",
        "component" to mapOf(
            "schema" to "$SCHEMA/component",
            "_id" to BANNER,
            "name" to "memberBanner",
            "channelName" to "memberBanner",
            "templateId" to "tpl-banner",
            "processorIds" to listOf("banner-extension"),
            "data" to mapOf("title" to mapOf("elementType" to "Text", "text" to "Today's picks")),
            "extension" to mapOf(
                "memberTitle" to mapOf(
                    "execAt" to "CONFIG_LOAD_AFTER",
                    "method" to "set",
                    "data" to mapOf("data.title.text" to "${data.shopName} members' picks"),
                ),
            ),
        ),
        "deps" to mapOf(
            "tpl-banner" to mapOf(
                "schema" to "$SCHEMA/template",
                "_id" to "tpl-banner",
                "areasTemplate" to listOf(listOf("head")),
                "area" to mapOf("head" to mapOf("content" to "title")),
                "content" to mapOf("title" to mapOf("elementType" to "Text")),
            ),
            "banner-extension" to mapOf(
                "schema" to "$SCHEMA/processor",
                "_id" to "banner-extension",
                "channelName" to "memberBannerHandler",
                "units" to mapOf(
                    "parser" to mapOf(
                        "type" to "extensionParser",
                        "optionMapping" to "{memberCollectionIdList: `[]`}",
                        "bindParseExtensionEvent" to "PARSE_BANNER",
                        "bindParseExtensionAfterEvent" to "BANNER_PARSED",
                    ),
                ),
                "init" to listOf("parse"),
                "actions" to mapOf("parse" to mapOf("channel" to "memberBannerHandler", "event" to "PARSE_BANNER")),
            ),
        ),
    )

    /** The product cards' data: the shop's products as a JMESPath literal that the list maps. */
    private fun productsLiteral(): String = "`" + data.products.joinToString(",", "[", "]") { p ->
        """{"id":${p.id},"title":"${p.title}","price":${p.price},"soldOut":${p.soldOut}}"""
    } + "`"

    private fun productList() = mapOf(
        "schema" to "$SCHEMA/component",
        "component" to mapOf(
            "schema" to "$SCHEMA/component",
            "_id" to PRODUCT_LIST,
            "name" to "productList",
            "channelName" to "productList",
            "templateId" to "tpl-product-list",
            "processorIds" to listOf("cart"),
            "data" to mapOf(
                "title" to mapOf("elementType" to "Text", "text" to "${data.shopName} picks"),
                "products" to mapOf("elementType" to "Column", "dataMapping" to productsLiteral()),
                "card" to mapOf("elementType" to "Row"),
                "name" to mapOf("elementType" to "Text", "dataMapping" to "{text: \"\$item\".title}"),
                "price" to mapOf(
                    "elementType" to "Text",
                    "dataMapping" to "{text: join('', ['NT\$', to_string(\"\$item\".price)])}",
                ),
                "buy" to mapOf(
                    "elementType" to "Button",
                    "clickEvents" to listOf("shoppingCartHandler.addToCart"),
                    "dataMapping" to "{visible: !(\"\$item\".soldOut), \"\$ap\": {id: to_string(\"\$item\".id)}}",
                ),
                "buyLabel" to mapOf("elementType" to "Text", "text" to "Add to cart"),
            ),
        ),
        "deps" to mapOf(
            "tpl-product-list" to mapOf(
                "schema" to "$SCHEMA/template",
                "_id" to "tpl-product-list",
                "areasTemplate" to listOf(listOf("head"), listOf("list")),
                "area" to mapOf("head" to mapOf("content" to "title"), "list" to mapOf("content" to "products")),
                "content" to mapOf(
                    "title" to mapOf("elementType" to "Text", "style" to "heading"),
                    "products" to mapOf("elementType" to "Column", "content" to "card", "items" to "auto"),
                    "card" to mapOf("elementType" to "Row", "content" to listOf("name", "price", "buy")),
                    "name" to mapOf("elementType" to "Text"),
                    "price" to mapOf("elementType" to "Text"),
                    "buy" to mapOf("elementType" to "Button", "content" to "buyLabel"),
                    "buyLabel" to mapOf("elementType" to "Text"),
                ),
                "style" to mapOf("heading" to mapOf("text" to mapOf("size" to 20))),
            ),
            "cart" to mapOf(
                "schema" to "$SCHEMA/processor",
                "_id" to "cart",
                "channelName" to "shoppingCartHandler",
                "actions" to mapOf(
                    "addToCart" to mapOf(
                        "channel" to "shoppingCartHandler",
                        "event" to "ADD_TO_CART_TO_MAIN_APP",
                        "payloadMapping" to "{id: id, view_type: 'home'}",
                    ),
                ),
            ),
        ),
    )

    private companion object {
        const val SCHEMA = "https://design-cloud.example/schema/2023-06"
        const val HOME_PAGE = "home"
        const val HOME_PATH = "/page/home"
        const val PRODUCT_LIST = "product-list"
        const val BANNER_PAGE = "member-picks"
        // Not of the shop's custom-page form (/page/<id>), which the app's classifier leaves to the web view: a link opens it.
        const val BANNER_PATH = "/member-picks"
        const val BANNER = "member-banner"
    }
}
