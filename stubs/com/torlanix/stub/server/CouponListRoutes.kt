// Part of the stand-in shop server (see ShopServer): the old coupon list (the coupons on offer), its key-in of a coupon code and
// the point exchange list (ECouponService calls that CouponMainRepo makes), answered from ShopData's
// coupon codes and point coupons; a code taken and a coupon exchanged are the member's, and the points
// spent leave the member's balance (ShopState).
package com.torlanix.stub.server

class CouponListRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // CouponMainRepo.getAvailableCoupons: the coupons on offer of one kind (the shop's are all e-coupons)
        Route("GET", "/webapi/ECoupon/GetECouponList") { data.shopQuery(it); couponList(it.query["eCouponType"]) },
        // CouponMainRepo.takeCoupon: the coupon a typed code stands for
        Route("POST", "/webapi/ECoupon/SetMemberECouponByCodeWithType") { data.shopQuery(it); takeByCode(it.query["code"]) },
        // CouponMainRepo.pointExchangeList: the coupons members can take for points
        Route("GET", "/webapi/ECoupon/GetECouponPointList") { data.shopQuery(it); pointList() },
        // CouponMainRepo.exchangeCouponForPoints
        Route("POST", "/webapi/ECoupon/ExchangePointCoupon") { exchange(it.field("eCouponId")) },
    )

    private fun couponList(type: String?): Reply {
        val coupons = if (type == null || type.equals("ECoupon", true) || type.equals("All", true)) data.coupons else emptyList()
        val list = coupons.map { coupon ->
            mapOf(
                "ECouponId" to coupon.id, "ShopId" to data.shopId, "Name" to coupon.name, "ECouponTypeDef" to "DrawOut",
                "DiscountTypeDef" to "ByPrice", "DiscountPrice" to coupon.discount, "TicketDisplayText" to coupon.name,
                "HasECouponUsingMinPrice" to (coupon.minimum > 0), "ECouponUsingMinPrice" to coupon.minimum,
                "HasRemainedECoupon" to (state.couponsLeft(coupon) > 0), "CouponTotalCount" to state.couponsLeft(coupon),
                "IsOnline" to true, "IsOffline" to false, "IsAppDrawOut" to true, "UseDurationType" to "Absolute",
                "StartDateTime" to webApiDate(coupon.startMillis), "EndDateTime" to webApiDate(coupon.endMillis),
                "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            )
        }
        return ok(mapOf("ReturnCode" to CouponRoutes.OK, "Message" to "", "Data" to list))
    }

    /** A refusal (unknown code, taken already, none left) is an answer with its reason, as the app shows it. */
    private fun takeByCode(code: String?): Reply {
        val couponId = data.couponCodes[code?.trim()?.uppercase()]
            ?: return ok(mapOf("ReturnCode" to "API0002", "Message" to "no coupon for code $code", "Data" to null))
        try {
            state.takeCoupon(couponId)
        } catch (e: ApiError) {
            if (e.status != 409) throw e
            return ok(mapOf("ReturnCode" to "API0002", "Message" to e.message, "Data" to null))
        }
        val coupon = data.coupon(couponId)!!
        val item = mapOf("ECouponId" to couponId, "ECouponSlaveId" to couponId, "ECouponType" to "ECoupon", "UsingStartDateTime" to webApiDate(coupon.startMillis))
        return ok(mapOf("ReturnCode" to CouponRoutes.OK, "Message" to "", "Data" to item))
    }

    private fun pointList(): Reply {
        val list = data.pointCoupons.mapNotNull { (id, cost) -> data.coupon(id)?.let { it to cost } }.map { (coupon, cost) ->
            mapOf(
                "Id" to coupon.id, "TypeDef" to "PointExchange", "DiscountTypeDef" to "ByPrice", "DiscountPrice" to coupon.discount,
                "TicketDisplayText" to coupon.name, "ExchangePointCost" to cost, "CouponTotalCount" to state.couponsLeft(coupon),
                "HasECouponUsingMinPrice" to (coupon.minimum > 0), "ECouponUsingMinPrice" to coupon.minimum,
                "IsOnline" to true, "IsOffline" to false,
                "StartDateTime" to webApiDate(coupon.startMillis), "EndDateTime" to webApiDate(coupon.endMillis),
                "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            )
        }
        return ok(mapOf("ReturnCode" to CouponRoutes.OK, "Message" to "", "ShopECouponList" to list))
    }

    /** The member's copy for the coupon's points; too few points, or none left, is refused with the reason. */
    private fun exchange(id: String?): Reply {
        val couponId = id?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        val cost = data.pointCoupons[couponId] ?: throw ApiError(404, "coupon $couponId is not for points")
        synchronized(state) {
            if (state.points < cost) return ok(mapOf("ReturnCode" to "API0002", "Message" to "not enough points for coupon $couponId", "Data" to 0))
            try {
                state.takeCoupon(couponId)
            } catch (e: ApiError) {
                if (e.status != 409) throw e
                return ok(mapOf("ReturnCode" to "API0002", "Message" to e.message, "Data" to 0))
            }
            state.points -= cost
        }
        return ok(mapOf("ReturnCode" to CouponRoutes.OK, "Message" to "", "Data" to couponId))
    }
}
