// Part of the stand-in shop server (see ShopServer): a store coupon's detail (the O2O coupon API that
// ShopCouponDetailPresenter and the offline-use screen call), taking one there and using it. A store coupon
// (ShopData.storeCoupons) is shared out among stores: the detail shows the store where the member holds it,
// else the first with some left; a take takes it at the first store with some left (ShopState keeps it); a use
// moves the member's copy to the used coupons (ShopState.usedCoupons), as CouponUseRoutes' verify does.
package com.torlanix.stub.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ShopCouponRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // TorlaNixApiClient.couponDetail / O2OApiClient.getShopCouponDetail: the coupon as a one-entry feed (none for
        // a coupon that is no store coupon)
        Route("GET", "/api2/Coupon/GetShopCouponDetail") { ok(mapOf("feed" to listOfNotNull(detail(it)))) },
        // TorlaNixApiClient.takeCoupon: "success" with the member's copy, or "fail" with the reason
        Route("POST", "/api2/Coupon/TakeShopCoupon") { take(it) },
        // O2OApiClient.verifyShopCoupon (the offline-use screen): "success" with the coupon's code to show, or "fail"
        Route("POST", "/api2/Coupon/UseShopCoupon") { use(it) },
    )

    private fun couponId(request: Request): Long {
        val couponId = request.query["couponId"]?.toLongOrNull()
        if (couponId == null || couponId !in data.storeCoupons) throw ApiError(404, "no such store coupon ${request.query["couponId"]}")
        return couponId
    }

    private fun detail(request: Request): Map<String, Any?>? = synchronized(state) {
        val couponId = request.query["couponId"]?.toLongOrNull() ?: return null
        val stores = data.storeCoupons[couponId]?.keys ?: return null
        val storeId = stores.firstOrNull { state.loggedIn && (state.storeCouponsTaken[couponId to it] ?: 0) > 0 }
            ?: stores.firstOrNull { state.storeCouponsLeft(couponId, it) > 0 } ?: stores.first()
        MyCouponRoutes(data, state).entry(couponId, storeId) { PHP_DATE.format(Instant.parse(it)) }
    }

    private fun take(request: Request): Reply = synchronized(state) {
        val couponId = couponId(request)
        if (request.query["configId"] != data.shopId.toString()) throw ApiError(404, "no such config ${request.query["configId"]}")
        fun refused(code: String, message: String) = ok(mapOf("status" to "fail", "returnCode" to code, "message" to message))
        if (!state.loggedIn) return refused("APIC1001", "Please log in to take this coupon.")
        if (couponId in state.memberCoupons) return refused("APIC2001", "You have already taken this coupon.")
        val storeId = data.storeCoupons.getValue(couponId).keys.firstOrNull { state.storeCouponsLeft(couponId, it) > 0 }
            ?: return refused("APIC2002", "No coupons are left.")
        state.takeStoreCoupon(couponId, storeId)
        val coupon = data.coupon(couponId)!!
        ok(mapOf("status" to "success", "returnCode" to "APIC0000", "message" to "", "data" to mapOf(
            "userCouponId" to couponId, "isTaken" to true, "isUsed" to false,
            "useStartDate" to TAKE_DATE.format(Instant.parse(coupon.startAt)), "useEndDate" to TAKE_DATE.format(Instant.parse(coupon.endAt)),
            "locationCouponUseDurationType" to null,
        )))
    }

    private fun use(request: Request): Reply = synchronized(state) {
        val couponId = couponId(request)
        if (!state.loggedIn || (couponId !in state.memberCoupons && couponId !in state.usedCoupons)) {
            return ok(mapOf("status" to "fail", "coupon" to null))
        }
        if (state.memberCoupons.remove(couponId)) state.usedCoupons[couponId] = System.currentTimeMillis()
        // the shop's own serial number (origin type "custom"), shown as a CODE_128 barcode
        ok(mapOf("status" to "success", "coupon" to mapOf(
            "id" to couponId, "name" to data.coupon(couponId)!!.name, "serial_number_origin_type" to "custom",
            "user_take_status" to true, "user_usage_status" to true,
            "serial_number1" to "SC$couponId", "serial_number_barcode_type" to "CODE_128",
        )))
    }

    private companion object {
        val PHP_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        val TAKE_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC)
    }
}
