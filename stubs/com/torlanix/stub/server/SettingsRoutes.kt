// Part of the stand-in shop server (see ShopServer): the shop's languages (CdnServiceKt
// GetShopAvailableLanguages: the shop's own language and English, switchable) and the search settings
// of the app's language (FtsApiService.getSearchConfig: part-number search and search
// recommendations off), which the language picker fetches after a switch; the signed-in member's
// e-mail notification settings (WebApiService.getEmailNotificationSetting /
// updateVipMemberEmailNotification: ShopState.emailNotification, kept as posted; without a signed-in
// member both answer API0002 with a message).
package com.torlanix.stub.server

class SettingsRoutes(private val data: ShopData, private val state: ShopState) {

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
        Route("GET", "/webapi/WebApi/GetEmailNotificationSetting") {
            data.shopQuery(it)
            if (!state.loggedIn) signInAgain()
            else ok(mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to synchronized(state) { LinkedHashMap(state.emailNotification) }))
        },
        Route("POST", "/webapi/WebApi/UpdateVipMemberEmailNotification") { r ->
            data.shopQuery(r)
            if (!state.loggedIn) signInAgain()
            else {
                val posted = r.json?.asJsonObject
                synchronized(state) {
                    for (key in state.emailNotification.keys) {
                        val value = posted?.get(key)?.takeIf { !it.isJsonNull } ?: continue
                        state.emailNotification[key] = if (value.asJsonPrimitive.isBoolean) value.asBoolean else value.asString
                    }
                }
                ok(mapOf("ReturnCode" to "API0001", "Message" to ""))
            }
        },
    )

    private fun signInAgain(): Reply = ok(mapOf("ReturnCode" to "API0002", "Message" to SIGN_IN_AGAIN))

    companion object {
        const val SIGN_IN_AGAIN = "Please sign in again to change your notification settings."
    }
}
