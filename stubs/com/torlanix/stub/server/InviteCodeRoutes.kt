// Part of the stand-in shop server (see ShopServer): the invite code's calls (WebApiServiceKt:
// GetInvitePromoCode, GetInvitePromoCodeDetail, GetInviteHistory), answered from ShopData's invite
// code, invite promotion and invitations in the shapes of data/model/invitecode. The signed-in
// member (by member id) is the one who invited; rewards go to the finished invites in the order
// they finished, as long as the promotion's quota lasts.
package com.torlanix.stub.server

class InviteCodeRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetInvitePromoCode") { data.shopQuery(it); member(it); promoCode() },
        // An unknown promotion is API0003 without Data.
        Route("GET", "/webapi/WebApi/GetInvitePromoCodeDetail") { data.shopQuery(it); detail(it) },
        // One page (startIndex, loadSize) of the running ("Processing") or ended ("End") invites.
        Route("GET", "/webapi/WebApi/GetInviteHistory") { data.shopQuery(it); member(it); history(it) },
    )

    private val promotion get() = data.invitePromotion

    private fun promoCode(): Reply = ok(mapOf(
        "ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "InvitePromoCode" to data.inviteCode,
            "ShareDescription" to "Join ${data.shopName} with my code ${data.inviteCode}",
            "InvitePromotion" to mapOf(
                "PromotionEngineId" to promotion.id, "StartDateTime" to webApiDate(promotion.startAt), "EndDateTime" to webApiDate(promotion.endAt),
                "InviteTaskName" to promotion.task, "Rules" to promotion.rules, "Campaign" to campaign(null),
            ),
        ),
    ))

    private fun detail(request: Request): Reply {
        if (request.query["promotionEngineId"] != promotion.id.toString()) {
            return ok(mapOf("ReturnCode" to "API0003", "Message" to "no such promotion", "Data" to null))
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "Name" to promotion.name, "StartTime" to webApiDate(promotion.startAt), "EndTime" to webApiDate(promotion.endAt),
            "Description" to promotion.description, "Rules" to promotion.rules, "Campaign" to campaign(null),
        )))
    }

    private fun history(request: Request): Reply {
        val running = when (request.query["type"]) {
            "Processing" -> true
            "End" -> false
            else -> throw ApiError(400, "no such history type ${request.query["type"]}")
        }
        val startIndex = request.query["startIndex"]?.toIntOrNull() ?: 0
        val loadSize = request.query["loadSize"]?.toIntOrNull() ?: 0
        val rewarded = data.invitations.filter { it.status == "Finish" }.sortedBy { it.endedAt }.take(promotion.rewardQuota)
        val invites = data.invitations.filter { (it.status == "Processing") == running }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "TotalCount" to invites.size,
            "List" to invites.drop(startIndex).take(loadSize).map {
                val rewardStatus = when (it.status) {
                    "Processing" -> "None"
                    "Finish" -> if (it in rewarded) "Success" else "OverQuota"
                    else -> null
                }
                mapOf(
                    "PromotionEngineId" to promotion.id, "MemberName" to it.name, "MemberCellPhone" to it.phone,
                    "Status" to it.status, "Description" to promotion.task, "FinishDateTime" to it.endedAt?.let { webApiDate(it) },
                    "Campaign" to campaign(rewardStatus),
                )
            },
        )))
    }

    private fun campaign(status: String?) = mapOf(
        "Name" to promotion.name, "Description" to listOf(promotion.reward), "Status" to status, "Type" to "ECoupon",
    )

    /** The signed-in member, by the member id that the app sends. */
    private fun member(request: Request) {
        if (!state.loggedIn || request.query["memberId"] != data.member.id.toString()) throw ApiError(401, "login required")
    }


    companion object {
        const val OK = "API0001"
    }
}
