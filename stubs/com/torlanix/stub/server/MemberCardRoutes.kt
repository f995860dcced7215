// Part of the stand-in shop server (see ShopServer): the member card manager's calls
// (WebApiServiceKt: member info, card metas, card details, operation settings, privacy policy,
// binding, removing, the default card, moving points, and the forgotten-card lookup), answered in
// the shapes of data/model/memberzone. The member holds the data set's card and a branch card; a
// third card of the member is known to the shop but not bound (it is what binding and the
// forgotten-card lookup find). Changes stay in memory for the server's life.
package com.torlanix.stub.server

class MemberCardRoutes(private val data: ShopData, private val state: ShopState) {

    private class Card(val code: String, val metaId: String, val isOnline: Boolean, var points: Int, val wallet: Int)

    private val metas = listOf(
        mapOf("Id" to "meta-1", "ImageUrl" to "", "Title" to "${data.member.card.levelName} card", "Descriptions" to ""),
        mapOf("Id" to "meta-2", "ImageUrl" to "", "Title" to "Branch card", "Descriptions" to ""),
    )

    private val known = listOf(
        Card(data.member.card.code, "meta-1", isOnline = true, points = data.member.points, wallet = 500),
        Card("B000007002", "meta-2", isOnline = false, points = 300, wallet = 0),
        Card("B000007345", "meta-2", isOnline = false, points = 120, wallet = 0),
    )

    /** Codes of the member's bound cards, in binding order. */
    private val bound = mutableListOf(known[0].code, known[1].code)
    private var defaultCode = known[0].code

    /** The code the forgotten-card lookup accepts (as if sent by SMS). */
    val verifyCode = "123456"

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/FetchMemberInfo") { data.shopQuery(it); member(); memberInfo() },
        Route("GET", "/webapi/WebApi/GetMemberCardMeta") { ok(mapOf("Data" to metas)) },
        Route("GET", "/webapi/WebApi/GetMemberCardOperationSettings") { ok(mapOf("Data" to operationSettings())) },
        Route("GET", "/webapi/WebApi/GetMemberCardPrivacyPolicy") { data.shopQuery(it); ok(mapOf("Data" to "<p>Member card privacy policy</p>")) },
        Route("POST", "/webapi/WebApi/GetMemberCardsDetail") { shopBody(it); member(); cardsDetail(it) },
        Route("POST", "/webapi/WebApi/SetDefaultMemberCard") { shopBody(it); member(); setDefault(it) },
        Route("POST", "/webapi/WebApi/BindMemberCard") { shopBody(it); member(); bind(it) },
        Route("POST", "/webapi/WebApi/UnbindMemberCard") { shopBody(it); member(); unbind(it) },
        Route("POST", "/webapi/WebApi/TransferPoint") { shopBody(it); member(); transfer(it) },
        // Forgotten cards: the member has an unbound card, the SMS is "sent", and the lookup takes verifyCode.
        Route("GET", "/webapi/WebApi/GetIsMemberCardForgottenEnable") { data.shopQuery(it); member(); forgottenEnable() },
        Route("POST", "/webapi/WebApi/SendForgottenMembershipCardSMS") { data.shopQuery(it); member(); ok(mapOf("ReturnCode" to OK)) },
        Route("POST", "/webapi/WebApi/SendForgottenMembershipCardSMSByVoice") { data.shopQuery(it); member(); ok(mapOf("ReturnCode" to OK)) },
        Route("POST", "/webapi/WebApi/GetForgottenMembershipCards") { shopBody(it); member(); forgottenCards(it) },
    )

    private fun card(code: String?) = known.firstOrNull { it.code == code }

    private fun memberInfo(): Reply = ok(mapOf(
        "ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "FullName" to data.member.fullName, "AvatarUrl" to "",
            "MembershipCards" to bound.mapNotNull(::card).map {
                mapOf("CardMetaId" to it.metaId, "MembershipCardCode" to it.code, "IsDefault" to (it.code == defaultCode), "IsOnline" to it.isOnline)
            },
        ),
    ))

    /** Binding takes the last four digits of the card code; the other operations need no code. */
    private fun operationSettings() = listOf(
        operation("Binding", "SuffixMembershipCardCode", "4"),
        operation("Remove", "None", ""),
        operation("SetDefaultCard", "None", ""),
        operation("TransferPoint", "None", ""),
        operation("ForgetCardCode", "CellphoneVerifyCode", ""),
    )

    private fun operation(type: String, rule: String, value: String) = mapOf(
        "OperationType" to type, "RuleType" to rule, "RuleTypeValue" to value, "OperationHint" to "",
        "EnablePointsTransferPopup" to (type == "Remove"), "CustomColumns" to emptyList<Any>(),
    )

    private fun cardsDetail(request: Request): Reply {
        val codes = request.json?.asJsonObject?.getAsJsonArray("MembershipCardCodes")?.map { it.asString }.orEmpty()
        return ok(mapOf("Data" to codes.filter { it in bound }.mapNotNull(::card).map {
            mapOf("MembershipCardCode" to it.code, "Points" to it.points, "PointsToDollars" to it.points / CartCouponRoutes.POINTS_PER_DOLLAR, "WalletAmount" to it.wallet)
        }))
    }

    private fun setDefault(request: Request): Reply {
        val code = request.field("MembershipCardCode")
        if (code !in bound) return ok(mapOf("ReturnCode" to "API0002", "Message" to "no such card"))
        defaultCode = code!!
        return ok(mapOf("ReturnCode" to OK, "Message" to ""))
    }

    /** A full code, or the last four digits of the member's unbound card, binds it. */
    private fun bind(request: Request): Reply {
        val code = request.field("MembershipCardCode").orEmpty()
        val card = known.firstOrNull { it.code !in bound && code.isNotEmpty() && (it.code == code || (code.length == 4 && it.code.endsWith(code))) }
            ?: return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "no such card"))
        bound += card.code
        return ok(mapOf("ReturnCode" to OK, "Data" to mapOf("MembershipCardCode" to card.code), "Message" to ""))
    }

    /** The default card can't be removed. */
    private fun unbind(request: Request): Reply {
        val code = request.field("MembershipCardCode")
        if (code !in bound || code == defaultCode) return ok(mapOf("ReturnCode" to "API0002", "Message" to "the card can't be removed"))
        bound -= code!!
        return ok(mapOf("ReturnCode" to OK, "Message" to ""))
    }

    private fun transfer(request: Request): Reply {
        val from = card(request.field("CardCodeTransferFrom")?.takeIf { it in bound })
        val to = card(request.field("CardCodeTransferTo")?.takeIf { it in bound })
        if (from == null || to == null || from === to || from.points <= 0) {
            return ok(mapOf("ReturnCode" to "API0002", "Message" to "no points to move"))
        }
        to.points += from.points
        from.points = 0
        return ok(mapOf("ReturnCode" to OK, "Message" to ""))
    }

    private fun forgottenEnable(): Reply =
        ok(mapOf("ReturnCode" to if (known.any { it.code !in bound }) OK else "API0008"))

    private fun forgottenCards(request: Request): Reply {
        if (request.field("VerifyCode") != verifyCode) return ok(mapOf("ReturnCode" to "API0007", "Data" to null, "Message" to "wrong code"))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "MembershipCardList" to known.filter { it.code !in bound }.map { mapOf("CardMetaId" to it.metaId, "MembershipCardCode" to it.code) },
        )))
    }

    private fun member() {
        if (!state.loggedIn) throw ApiError(401, "login required")
    }

    private fun shopBody(request: Request) {
        if (request.field("ShopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.field("ShopId")}")
    }

    companion object {
        const val OK = "API0001"
    }
}
