/*
 * Gives each config endpoint, the dynamic case and each script download a fixed code string, which
 * ErrorInfo puts between the source code and the status code.
 */
package com.quasatra.app.morpheus.error

enum class ErrorEndpointItem(val code: String) {
    InitConfig("001"),
    RouteView("002"),
    RouteList("003"),
    MatchRoute("004"),
    PageRelated("005"),
    TagRelated("006"),
    ComponentRelated("007"),
    TenantProfile("008"),
    Dynamic("101"),
    JsJmespath("201"),
    JsRoutePath("202"),
    JsExtension("203")
}
