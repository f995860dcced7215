// Part of the stand-in shop server (see ShopServer): a member's coupon used at a store and the
// coupon history (CouponServiceKt's barcode and verify calls for CouponOfflineUseActivity,
// CouponMainRepo's using list for CouponHistoryFragment). Using a held coupon takes it from the
// member's coupons (ShopState.memberCoupons) into its used ones (ShopState.usedCoupons), with
// when it was used; the history lists the used ones and the member's expired ones (ShopData.expiredCoupons).
package com.torlanix.stub.server

class CouponUseRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // CouponServiceKt.getCampaignMemberBarcode: the code to show (isToVerify: the coupon is used now)
        Route("GET", "/webapi/ECoupon/GetCampaignUsingBarcode") { barcode(it) },
        // CouponServiceKt.verifyECoupon: the coupon is used now (a used one answers when it was used)
        Route("POST", "/webapi/ECoupon/SetECouponVerify") { verify(it) },
        // CouponMainRepo.getUsingHistory: the member's used coupons
        Route("GET", "/webapi/ECoupon/GetECouponUsingList") { history() },
    )

    private fun barcode(request: Request): Reply {
        val couponId = request.query["eCouponId"]?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        val use = use(couponId, request.query["isToVerify"].toBoolean())
            ?: return ok(mapOf("ReturnCode" to EMPTY, "Message" to "coupon $couponId is not held", "Data" to null))
        val coupon = data.coupon(couponId)!!
        return ok(
            mapOf(
                "ReturnCode" to OK, "Message" to "",
                "Data" to mapOf(
                    "CampaignId" to coupon.id, "CampaignSlaveId" to coupon.id, "CampaignCode" to code(coupon),
                    "BarCodeTypeDef" to BARCODE, "VipMemberBarCode" to memberBarcode(),
                    "IsUsingCustomVerificationCode" to false, "UsingDateTime" to use.at?.let { webApiDate(it) },
                    "ExchangeLocationId" to 0,
                ),
            ),
        )
    }

    private fun verify(request: Request): Reply {
        val couponId = request.query["eCouponId"]?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        val use = use(couponId, true)
            ?: return ok(mapOf("ReturnCode" to EMPTY, "Message" to "coupon $couponId is not held", "Data" to null))
        val coupon = data.coupon(couponId)!!
        return ok(
            mapOf(
                "ReturnCode" to OK, "Message" to "",
                "Data" to mapOf(
                    "ECouponId" to coupon.id, "ECouponSlaveId" to coupon.id, "ECouponCode" to code(coupon),
                    "BarCodeTypeDef" to BARCODE, "VipMemberBarCode" to memberBarcode(),
                    "IsUsingCustomVerificationCode" to false, "UsingDateTime" to webApiDate(use.at!!),
                    "ExchangeLocationId" to 0,
                ),
            ),
        )
    }

    /** When the member's coupon was used ([at] null: it is held and not used yet). */
    private class Use(val at: Long?)

    /**
     * The member's use of the coupon, using it now when [now] and it is still held; null for a
     * coupon that the member neither holds nor used.
     */
    private fun use(couponId: Long, now: Boolean): Use? = synchronized(state) {
        if (!state.loggedIn) throw ApiError(401, "login required")
        if (couponId !in state.usedCoupons) {
            if (couponId !in state.memberCoupons || data.coupon(couponId) == null) return null
            if (now) {
                state.memberCoupons.remove(couponId)
                state.usedCoupons[couponId] = System.currentTimeMillis()
            }
        }
        Use(state.usedCoupons[couponId])
    }

    /** The used coupons, then the expired ones (IsUsing false: not used, its use window ended). */
    private fun history(): Reply {
        if (!state.loggedIn) throw ApiError(401, "login required")
        val used = synchronized(state) { state.usedCoupons.toList() }.mapNotNull { (id, at) -> data.coupon(id)?.let { it to at } }
        val list = (used + data.expiredCoupons.map { it to null }).map { (coupon, at) ->
            mapOf(
                "ECouponId" to coupon.id, "ECouponSlaveId" to coupon.id, "ECouponName" to coupon.name,
                "UsingDateTime" to at?.let { webApiDate(it) }, "UsingEndDateTime" to webApiDate(coupon.endMillis),
                "UsingSource" to "AndroidApp", "UsingChannelType" to "Offline", "IsUsing" to (at != null), "ExchangeLocationId" to 0,
                "IsExchangeLocation" to false, "DiscountTypeDef" to "ByPrice", "ECouponTypeDef" to "Discount",
                "IsVerificationCodeVisible" to true, "ECouponVerificationTypeDef" to "AppAndWeb", "IsTransferred" to false,
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to list))
    }

    private fun code(coupon: Coupon) = "EC${coupon.id}"

    /** The member's barcode, which the answers carry as a JSON text. */
    private fun memberBarcode() = """{"BarCode":"${data.member.vipMemberCode}","BarCodeTypeDef":"$BARCODE"}"""

    companion object {
        const val OK = "API0001"
        const val EMPTY = "API0009"
        const val BARCODE = "CODE_128"
    }
}
