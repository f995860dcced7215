// Part of the stand-in shop server (see ShopServer): the coupon module's e-coupon calls (ECouponService,
// ECouponServiceKt) that CouponMainRepo and CouponServiceKt make for a coupon's detail and the member's
// hold of it, answered from ShopData's coupons and the coupons ShopState keeps as taken.
package com.torlanix.stub.server

class CouponRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // CouponMainRepo.getCouponDetail, CouponServiceKt.getECouponDetail: one coupon's detail, API0009 for none
        Route("GET", "/webapi/ECoupon/GetECouponDetail") { detail(it) },
        // CouponMainRepo.getMemberECouponStatus / getAvailableCoupons: the member's copy of each coupon asked
        Route("POST", "/webapi/ECoupon/GetMemberECouponStatusList") { statusList(it) },
    )

    private fun detail(request: Request): Reply {
        val couponId = request.query["eCouponId"]?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        val coupon = data.coupon(couponId)
            ?: return ok(mapOf("ReturnCode" to EMPTY, "Message" to "no such coupon $couponId", "ECouponDetail" to null))
        val detail = mapOf(
            "Id" to coupon.id, "ShopId" to data.shopId, "Name" to coupon.name, "TicketDisplayText" to coupon.name,
            // the coupon's wording (a gift's features, an HTML list)
            "EcouponWording" to "<li>${coupon.name}</li>",
            // a coupon the member takes ("DrawOut"), for the member's card level or any
            "TypeDef" to "DrawOut", "DiscountTypeDef" to "ByPrice", "DiscountPrice" to coupon.discount,
            "HasMemberTierLevel" to (coupon.memberLevel > 0), "IsMatchMemberTierCondition" to (state.loggedIn && data.member.card.level >= coupon.memberLevel),
            "HasECouponUsingMinPrice" to (coupon.minimum > 0), "ECouponUsingMinPrice" to coupon.minimum,
            "TotalQty" to coupon.total, "CouponTotalCount" to state.couponsLeft(coupon), "IsOnline" to true, "IsOffline" to false,
            "StartDateTime" to webApiDate(coupon.startMillis), "EndDateTime" to webApiDate(coupon.endMillis),
            "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            // the key as ECouponDetail names it
            "isTransferable" to coupon.transferable,
        )
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "ECouponDetail" to detail))
    }

    /** The coupons asked (the body's comma list of ids) that the member holds; a guest holds none. */
    private fun statusList(request: Request): Reply {
        val ids = request.field("loyaltyCode")?.split(',')?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()
        val held = synchronized(state) { if (state.loggedIn) state.memberCoupons.toSet() else emptySet() }
        val list = ids.filter { it in held }.mapNotNull { data.coupon(it) }.map { coupon ->
            // the member's copy (slave id) is the coupon's id here, as CartCouponRoutes hands it out
            mapOf(
                "ECouponId" to coupon.id, "ECouponSlaveId" to coupon.id, "HasNormalCoupon" to true, "IsUsing" to false,
                "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "MemberECouponStatusList" to list))
    }

    companion object {
        const val OK = "API0001"
        const val EMPTY = "API0009"
    }
}
