// Part of the stand-in shop server (see ShopServer): the member data form's calls (WebApiServiceKt:
// GetVIPMemberItem, InsertOrUpdateVIPMember, GetMemberPresentValidation). The form's fields are the
// data set's member (name, e-mail, birthday, cellphone, and its country code, which the form shows
// before the cellphone and has no field of its own) with the values saved since
// (ShopState.memberProfile); the signed-in member's only. The present check answers no present
// (API0005), but a first download's while ShopState.firstDownloadPresent names one.
package com.torlanix.stub.server

class MemberSettingRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetVIPMemberItem") { data.shopQuery(it); memberItems() },
        Route("POST", "/webapi/WebApi/InsertOrUpdateVIPMember") { saveMember(it) },
        Route("GET", "/webapi/WebApi/GetMemberPresentValidation") {
            data.shopQuery(it)
            val present = state.firstDownloadPresent.takeIf { _ -> it.query["type"] == "FirstDownload" }
            if (present != null) ok(mapOf("ReturnCode" to OK, "Data" to mapOf("DisplayName" to present, "HasECoupon" to true), "Message" to ""))
            else ok(mapOf("ReturnCode" to "API0005", "Data" to null, "Message" to ""))
        },
    )

    private fun notSignedIn() = ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))

    private fun memberItems(): Reply {
        if (!state.loggedIn) return notSignedIn()
        val m = data.member
        val values = linkedMapOf(
            "FullName" to m.fullName, "Email" to m.email, "Birthday" to m.birthday,
            "CellPhone" to m.phone, "CountryCode" to m.countryCode,
        ) + state.memberProfile
        val members = values.map { (column, value) ->
            mapOf(
                "ColumnName" to column, "ColumnType" to "String", "Value" to value, "Display" to null,
                "IsUsing" to (column != "CountryCode"), "IsBound" to false,
                "IsRequire" to (column == "FullName"), "IsReadOnly" to (column == "CellPhone"),
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("Members" to members)))
    }

    private fun saveMember(request: Request): Reply {
        if (!state.loggedIn) return notSignedIn()
        val info = request.json?.asJsonObject?.getAsJsonObject("MemberInfo")
            ?: return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "no member info"))
        info.entrySet().filter { it.key != "CellPhone" && it.key != "CountryCode" }
            .forEach { state.memberProfile[it.key] = it.value.asString }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to null))
    }

    companion object {
        const val OK = "API0001"
    }
}
