// Part of the stand-in shop server (see ShopServer): the shop information screen's calls
// (WebApiService.getShopInformation, and the summary file that its intro tab reads through
// AwsS3ApiService), answered from ShopData's customer service entries, question switch and summary.
// The entries and the summary are written in the shop's language (ShopData.language): a request in
// another language gets neither; another shop id is not found.
package com.torlanix.stub.server

import java.net.URLDecoder

class ShopInformationRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetShopInformation") { shopInformation(it) },
        Route("GET", "/shop/summary/{lang}.html") {
            if (it.param("lang") != data.language) throw ApiError(404, "no summary in ${it.param("lang")}")
            Reply(200, null, raw = data.shopSummary, contentType = "text/html; charset=utf-8")
        },
    )

    private fun shopInformation(request: Request): Reply {
        data.shopQuery(request)
        // The call's own lang (the shop's language setting) comes first, as the web API binds it; the app's
        // UrlQueryInterceptor appends the device's after it.
        val lang = request.rawQuery.split('&').firstOrNull { it.startsWith("lang=") }?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val inShopLanguage = lang == data.language
        val summaryUrl = if (inShopLanguage) "https://${request.header("host")}/shop/summary/${data.language}.html" else null
        val services = if (inShopLanguage) data.customerServices else emptyList()
        return ok(mapOf("ReturnCode" to "API0001", "Data" to mapOf(
            "ShopIntroduceData" to mapOf("ShopSummaryMulHtmlUrl" to summaryUrl),
            "CustomerServiceList" to services.map {
                mapOf("Type" to it.type, "Name" to it.name, "Link" to it.link, "DisplayTime" to it.displayTime, "Note" to it.note)
            },
            // The app's ShopFunction has no field: its presence shows the "send a question" row.
            "ShopFunction" to if (data.takesQuestions) emptyMap<String, Any>() else null,
        )))
    }
}
