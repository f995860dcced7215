// Part of the stand-in shop server (see ShopServer): a location reward point activity (WebApiServiceKt:
// GetRewardPointList, GetRewardPointDetail, GetMemberRewardPoint): one stamp card, ACTIVITY, of ten points
// with gifts at five and ten, on which the signed-in member holds six points; the sidebar lists the same
// activity (ShopGraphQL's rewardPointList, `sidebarList`). GetMemberInfo (the gift's redeem page): the
// signed-in member's code and phone.
package com.torlanix.stub.server

import java.time.Instant

class RewardPointRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetRewardPointList") { data.shopQuery(it); list() },
        Route("GET", "/webapi/WebApi/GetRewardPointDetail") { detail(it) },
        Route("GET", "/webapi/WebApi/GetMemberRewardPoint") { memberPoint(it) },
        Route("GET", "/webapi/WebApi/GetMemberInfo") { memberInfo() },
    )

    private fun noSuchActivity() = ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "no such activity"))

    private fun notSignedIn() = ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))

    private fun list(): Reply = ok(mapOf("ReturnCode" to OK, "Message" to "",
        "Data" to mapOf("RewardPointList" to listOf(mapOf("id" to ACTIVITY, "name" to NAME, "imageUrl" to null)))))

    private fun detail(request: Request): Reply {
        if (request.query["rewardId"] != ACTIVITY.toString()) return noSuchActivity()
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "Name" to NAME, "MaxPoint" to 10,
            "StartDate" to webApiDate(START), "EndDate" to webApiDate(END),
            "ExchangeStartDate" to webApiDate(START), "ExchangeEndDate" to webApiDate("2027-01-15T00:00:00Z"),
            "GiftList" to GIFTS.map { (id, name, point) -> mapOf("Id" to id, "Name" to name, "Point" to point) },
        )))
    }

    private fun memberPoint(request: Request): Reply {
        if (request.query["rewardId"] != ACTIVITY.toString()) return noSuchActivity()
        if (!state.loggedIn) return notSignedIn()
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("MemberPoint" to MEMBER_POINTS)))
    }

    private fun memberInfo(): Reply {
        if (!state.loggedIn) return notSignedIn()
        val member = data.member
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "MemberCode" to member.memberCode, "CellPhone" to member.phone)))
    }

    companion object {
        const val OK = "API0001"
        const val ACTIVITY = 7
        const val NAME = "Stamp card"
        const val MEMBER_POINTS = 6
        private const val START = "2026-12-01T00:00:00Z"
        private const val END = "2026-12-31T00:00:00Z"

        /** The card's gifts: id, name and the points each takes. */
        val GIFTS = listOf(Triple(1, "Tote bag", 5), Triple(2, "Mug", 10))

        /** The sidebar query's rewardPointList (its dates as timestamps). */
        fun sidebarList(): List<Map<String, Any?>> = listOf(mapOf(
            "id" to ACTIVITY, "name" to NAME, "imageUrl" to null,
            "startDate" to Instant.parse(START).toEpochMilli(), "endDate" to Instant.parse(END).toEpochMilli(),
            "exchangeStartDate" to Instant.parse(START).toEpochMilli(), "exchangeEndDate" to Instant.parse("2027-01-15T00:00:00Z").toEpochMilli(),
        ))
    }
}
