// Part of the stand-in shop server (see ShopServer): a location reward point activity (WebApiServiceKt:
// GetRewardPointDetail, GetMemberRewardPoint): one stamp card, ACTIVITY, of ten points with gifts at
// five and ten, on which the signed-in member holds six points.
package com.torlanix.stub.server

class RewardPointRoutes(private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetRewardPointDetail") { detail(it) },
        Route("GET", "/webapi/WebApi/GetMemberRewardPoint") { memberPoint(it) },
    )

    private fun noSuchActivity() = ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "no such activity"))

    private fun detail(request: Request): Reply {
        if (request.query["rewardId"] != ACTIVITY.toString()) return noSuchActivity()
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "Name" to "Stamp card", "MaxPoint" to 10,
            "StartDate" to webApiDate("2026-12-01T00:00:00Z"), "EndDate" to webApiDate("2026-12-31T00:00:00Z"),
            "ExchangeStartDate" to webApiDate("2026-12-01T00:00:00Z"), "ExchangeEndDate" to webApiDate("2027-01-15T00:00:00Z"),
            "GiftList" to listOf(mapOf("Id" to 1, "Name" to "Tote bag", "Point" to 5), mapOf("Id" to 2, "Name" to "Mug", "Point" to 10)),
        )))
    }

    private fun memberPoint(request: Request): Reply {
        if (request.query["rewardId"] != ACTIVITY.toString()) return noSuchActivity()
        if (!state.loggedIn) return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("MemberPoint" to MEMBER_POINTS)))
    }

    companion object {
        const val OK = "API0001"
        const val ACTIVITY = 7
        const val MEMBER_POINTS = 6
    }
}
