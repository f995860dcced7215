// Part of the stand-in shop server (see ShopServer): the store coupons (coupons handed out at the
// shop's stores, ShopData.storeCoupons) that the old coupon screens list: the member's own through the
// O2O coupon API (Api2Service.getMyCoupon), the shop's on offer through GraphQL's CouponListPage
// (ShopGraphQL's `page`). What is left at each store and what the member took come from ShopState.
package com.torlanix.stub.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class CouponStoreRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // O2OApiClient.getMyCoupon2 (StoreCouponListViewModel.getMyStoreCoupons): the member's store coupons
        Route("GET", "/api2/Coupon/GetMyCoupon") { ok(mapOf("feed" to myCoupons())) },
    )

    /** The store coupons the member took, one entry a store (a guest holds none). */
    private fun myCoupons(): List<Map<String, Any?>> = synchronized(state) {
        if (!state.loggedIn) return emptyList()
        state.storeCouponsTaken.keys.mapNotNull { (couponId, storeId) -> entry(couponId, storeId) { phpDate(it) } }
    }

    /** One feed entry (the PHP API's snake_case fields; [time] renders a date as the answer sends it). */
    private fun entry(couponId: Long, storeId: Int, time: (String) -> Any?): Map<String, Any?>? {
        val coupon = data.coupon(couponId) ?: return null
        val store = data.stores.firstOrNull { it.id == storeId } ?: return null
        val given = data.storeCoupons[couponId]?.get(storeId) ?: 0
        val taken = state.storeCouponsTaken[couponId to storeId] ?: 0
        val mine = state.loggedIn && taken > 0
        return mapOf(
            "id" to "$couponId-$storeId",
            "coupon" to mapOf(
                "id" to couponId, "name" to coupon.name, "kind" to "Store", "type" to "", "isEnabled" to true,
                "count_limit" to given, "usage_limit" to taken, "user_take_status" to mine, "user_usage_status" to false,
                "use_start_date" to time(coupon.startAt), "use_end_date" to time(coupon.endAt),
            ),
            "shop" to mapOf("id" to store.id, "title" to store.name),
            "content" to mapOf("uuid" to null),
            "start_date" to time(coupon.startAt), "end_date" to time(coupon.endAt),
        )
    }

    companion object {
        private val PHP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

        private fun phpDate(iso: String) = PHP_DATE.format(Instant.parse(iso))

        /** GraphQL's page(shopId).couponListPage: every store's share of each store coupon (timestamps in epoch ms). */
        fun couponListPage(data: ShopData, state: ShopState): Map<String, Any?> = synchronized(state) {
            val routes = CouponStoreRoutes(data, state)
            val feed = data.storeCoupons.flatMap { (couponId, stores) ->
                stores.keys.mapNotNull { storeId -> routes.entry(couponId, storeId) { Instant.parse(it).toEpochMilli() } }
            }.map { entry ->
                @Suppress("UNCHECKED_CAST")
                val coupon = entry["coupon"] as Map<String, Any?>
                mapOf(
                    "id" to (coupon["id"]).toString(), "startDate" to entry["start_date"], "endDate" to entry["end_date"],
                    "shop" to mapOf("title" to (entry["shop"] as Map<*, *>)["title"]), "content" to entry["content"],
                    "coupon" to mapOf(
                        "name" to coupon["name"], "isEnabled" to "true", "countLimit" to coupon["count_limit"].toString(),
                        "usageLimit" to coupon["usage_limit"].toString(), "type" to coupon["type"], "kind" to coupon["kind"],
                        "useStartDate" to coupon["use_start_date"], "useEndDate" to coupon["use_end_date"],
                        "userTakeStatus" to coupon["user_take_status"], "userUsageStatus" to coupon["user_usage_status"],
                    ),
                )
            }
            mapOf("couponListPage" to mapOf("feed" to feed))
        }
    }
}
