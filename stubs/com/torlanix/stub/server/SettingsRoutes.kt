// Part of the stand-in shop server (see ShopServer): the shop's languages (CdnServiceKt
// GetShopAvailableLanguages: the shop's own language and English, switchable) and the search settings
// of the app's language (FtsApiService.getSearchConfig: part-number search and search
// recommendations off), which the language picker fetches after a switch.
package com.torlanix.stub.server

class SettingsRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/Cdn/GetShopAvailableLanguages") {
            ok(mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to mapOf(
                "AvailableLanguages" to listOf(data.language, "en-US").distinct(),
                "DefaultLanguage" to data.language,
                "IsEnableSwitchLanguage" to true,
            )))
        },
        Route("GET", "/salepage-listing/api/search/config/{shopId}") {
            if (it.param("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${it.param("shopId")}")
            ok(mapOf("code" to "Success", "data" to mapOf(
                "skuOuterIdSearch" to mapOf("isEnabled" to false),
                "searchRecommendation" to mapOf("isEnabled" to false),
            )))
        },
    )
}
