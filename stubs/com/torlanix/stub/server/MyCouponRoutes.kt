// Part of the stand-in shop server (see ShopServer): what the old coupon screens list. The
// member's coupons of a type (ECouponService.getECouponMemberList: the coupons ShopState keeps as the
// member's; the data set's coupons are all discount e-coupons, so the gift and free-shipping types hold
// none); a coupon's products and their categories (every product of the shop applies to a coupon); the
// store coupons (coupons handed out at the shop's stores, ShopData.storeCoupons): the member's own through
// the O2O coupon API (Api2Service.getMyCoupon), the shop's on offer through GraphQL's CouponListPage
// (ShopGraphQL's `page`). What is left at each store and what the member took come from ShopState.
package com.torlanix.stub.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class MyCouponRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // O2OApiClient.getMyCoupon2 (StoreCouponListViewModel.getMyStoreCoupons): the member's store coupons
        Route("GET", "/api2/Coupon/GetMyCoupon") { ok(mapOf("feed" to myCoupons())) },
        // CouponMainRepo.getCouponList (MyCouponPresenter): the member's coupons of the type asked
        Route("GET", "/webapi/ECoupon/GetECouponMemberList") { data.shopQuery(it); memberList(it.query["eCouponType"]) },
        // CouponMainRepo.getCouponCategories / getProductList (CouponProductPresenter): a coupon's products
        Route("GET", "/webapi/ECoupon/GetECouponProductCategory") { data.shopQuery(it); productCategories(it) },
        Route("GET", "/webapi/ECoupon/GetECouponProductList") {
            data.shopQuery(it)
            if (productListFailures.getAndUpdate { n -> maxOf(n - 1, 0) } > 0) throw ApiError(503, "the shop is out of reach")
            productList(it)
        },
    )

    /** The member's coupons (a guest holds none); only e-coupons (type ECoupon or All) are in the data set. */
    private fun memberList(type: String?): Reply {
        val held = synchronized(state) { if (state.loggedIn) state.memberCoupons.toList() else emptyList() }
        val coupons = if (type == null || type.equals("ECoupon", true) || type.equals("All", true)) held.mapNotNull { data.coupon(it) } else emptyList()
        val list = coupons.map { coupon ->
            mapOf(
                "Id" to coupon.id, "ECouponId" to coupon.id, "ShopId" to data.shopId, "Code" to coupon.id.toString(),
                "Name" to coupon.name, "TicketDisplayText" to coupon.name, "TypeDef" to "Discount", "DiscountTypeDef" to "ByPrice",
                "ECouponTypeDef" to "Discount", "DiscountPrice" to coupon.discount,
                "HasECouponUsingMinPrice" to (coupon.minimum > 0), "ECouponUsingMinPrice" to coupon.minimum,
                "IsOnline" to true, "IsOffline" to false, "HasNormalCoupon" to true,
                "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
            )
        }
        return ok(mapOf("ReturnCode" to "API0001", "Message" to "",
            "ECouponList" to if (list.isEmpty()) emptyList() else listOf(mapOf("ShopId" to data.shopId, "ECouponList" to list))))
    }

    private fun couponProducts(request: Request): List<Product> {
        val couponId = request.query["eCouponId"]?.toLongOrNull()
        return if (couponId != null && data.coupon(couponId) != null) data.products else emptyList()
    }

    /** The categories of a coupon's products, as the shop's category list names them. */
    private fun productCategories(request: Request): Reply {
        val ids = couponProducts(request).map { it.categoryId }.toSet()
        val list = data.categories.filter { it.id in ids }.map { mapOf("categoryId" to it.id, "name" to it.name) }
        return ok(mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to list))
    }

    /** A page of a coupon's products, of one category (0: all). */
    private fun productList(request: Request): Reply {
        val categoryId = request.query["categoryId"]?.toIntOrNull() ?: 0
        val products = couponProducts(request).filter { categoryId == 0 || it.categoryId == categoryId }
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val count = request.query["maxCount"]?.toIntOrNull() ?: Int.MAX_VALUE
        val host = request.header("host") ?: "127.0.0.1"
        return ok(mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to mapOf(
            "TotalCount" to products.size,
            "SalePageList" to products.drop(start).take(count).map { product ->
                mapOf(
                    "salePageId" to product.id, "title" to product.title, "picUrl" to "https://$host/images/salepage/${product.id}.png",
                    "picList" to emptyList<String>(), "price" to product.price, "suggestPrice" to product.suggestPrice,
                    "isSoldOut" to product.soldOut, "displayTags" to emptyList<Any>(), "pricePromotion" to emptyList<Any>(),
                    "priceDisplayType" to "Price", "pairsPrice" to 0, "sellingStartDateTime" to mapOf("timestamp" to 0),
                    "listingStartDateTime" to mapOf("timestamp" to 0), "metafields" to emptyMap<String, Any>(),
                )
            },
        )))
    }

    /** The store coupons the member took, one entry a store (a guest holds none). */
    private fun myCoupons(): List<Map<String, Any?>> = synchronized(state) {
        if (!state.loggedIn) return emptyList()
        state.storeCouponsTaken.keys.mapNotNull { (couponId, storeId) -> entry(couponId, storeId) { phpDate(it) } }
    }

    /** One feed entry (the PHP API's snake_case fields; [time] renders a date as the answer sends it). */
    internal fun entry(couponId: Long, storeId: Int, time: (String) -> Any?): Map<String, Any?>? {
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
                // the shop sets its store coupons' serial numbers (CouponHelper: "imported" or "custom")
                "serial_number_origin_type" to "custom",
                "use_start_date" to time(coupon.startAt), "use_end_date" to time(coupon.endAt),
            ),
            "shop" to mapOf("id" to store.id, "title" to store.name),
            "content" to mapOf("uuid" to null),
            "start_date" to time(coupon.startAt), "end_date" to time(coupon.endAt),
        )
    }

    companion object {
        /** How many of the next coupon product list calls fail (HTTP 503): none unless a test sets it. */
        val productListFailures = java.util.concurrent.atomic.AtomicInteger()

        private val PHP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

        private fun phpDate(iso: String) = PHP_DATE.format(Instant.parse(iso))

        /** GraphQL's page(shopId).couponListPage: every store's share of each store coupon (timestamps in epoch ms). */
        fun couponListPage(data: ShopData, state: ShopState): Map<String, Any?> = synchronized(state) {
            val routes = MyCouponRoutes(data, state)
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
