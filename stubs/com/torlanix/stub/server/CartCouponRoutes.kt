// Part of the stand-in shop server (see ShopServer): the web API's shopping cart, e-coupon and
// member-zone calls, by the paths of the tree's Retrofit interfaces (NyShoppingCartApiService,
// ECouponService, ECouponServiceKt, WebApiService, WebApiServiceKt), answered in the shapes of its
// models. Changes (cart, coupons taken) are kept in ShopState; a refused change answers its HTTP
// error (ApiError) as the other routes do.
package com.torlanix.stub.server

class CartCouponRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // WebApiClient.getShoppingCartItemCount (cart badge): the count as plain text
        Route("GET", "/webapi/WebApi/GetShoppingCartItemCount") { shopQuery(it); text(state.cartCount.toString()) },
        // NyShoppingCartApiService.getAddToShoppingCartRx / getAddToShoppingCartCoroutine
        Route("POST", "/webapi/ShoppingCart/AddToShoppingCart") { addToCart(it) },
        // NyShoppingCartApiService.modifyShoppingCartItemQty
        Route("POST", "/webapi/ShoppingCart/ModifyShoppingCartItemQty") { modifyQty(it) },
        // ECouponService.downloadECoupon / ECouponServiceKt.setMemberECouponByECouponId (take a coupon)
        Route("POST", "/webapi/ECoupon/DownloadECoupon") { takeCoupon(it.field("couponId")) },
        Route("POST", "/webapi/ECoupon/SetMemberECouponByECouponId") { takeCoupon(it.query["eCouponId"]) },
        // ECouponServiceKt.getMemberCouponList (my coupons)
        Route("POST", "/webapi/ECoupon/GetMemberCouponList") { memberCouponList(it) },
        // ECouponServiceKt.getAvailableCouponCount
        Route("POST", "/webapi/ECoupon/GetAvailableCouponCount") { availableCount(it) },
        // ECouponServiceKt.transferCoupon (hand a held coupon to another member)
        Route("POST", "/webapi/ECoupon/TransferCoupon") { transfer(it) },
        // WebApiService.getVipDisplaySettings (start, member zone)
        Route("GET", "/webapi/WebApi/GetVIPMemberDisplaySettings") { shopQuery(it); displaySettings() },
        // WebApiService.getShopStaticSettingByGroupNameKey: the data set has no static settings
        Route("GET", "/webapi/WebApi/GetShopStaticSettingByGroupNameKey") {
            shopQuery(it); ok(mapOf("ReturnCode" to OK, "Data" to null, "Message" to ""))
        },
        // WebApiService.getTotalBalancePoint, WebApiServiceKt.getLoyaltyPoints (member zone, coupon points)
        Route("GET", "/webapi/WebApi/GetTotalBalancePoint") { shopQuery(it); totalBalancePoint() },
        Route("GET", "/webapi/WebApi/GetLoyaltyPoints") { shopQuery(it); totalBalancePoint() },
        // WebApiService.sendLineFr
        Route("POST", "/webapi/WebApi/SendLineFr") { ok(returnCode("")) },
    )

    private fun addToCart(request: Request): Reply {
        if (request.field("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.field("shopId")}")
        val skuId = request.field("skuId")?.toLongOrNull() ?: throw ApiError(400, "skuId is required")
        val qty = request.field("qty")?.toIntOrNull() ?: throw ApiError(400, "qty is required")
        val accumulate = request.field("isSkuQtyAccumulate")?.toBoolean() ?: true
        synchronized(state) {
            state.addToCart(skuId, if (accumulate) qty else qty - (state.cart[skuId] ?: 0))
        }
        return ok(returnCode(state.cartCount.toString()))
    }

    private fun modifyQty(request: Request): Reply {
        shopQuery(request)
        val skuId = request.field("skuId")?.toLongOrNull() ?: throw ApiError(400, "skuId is required")
        val qty = request.field("qty")?.toIntOrNull() ?: throw ApiError(400, "qty is required")
        if (qty < 0) throw ApiError(400, "qty must not be negative")
        synchronized(state) {
            if (skuId !in state.cart) throw ApiError(404, "sku $skuId is not in the cart")
            state.addToCart(skuId, qty - (state.cart[skuId] ?: 0))
        }
        val item = mapOf("SalePageId" to data.productOfSku(skuId)?.id, "Qty" to qty)
        return ok(mapOf("ReturnCode" to OK, "Data" to mapOf("ShoppingCartItem" to item), "Message" to ""))
    }

    private fun takeCoupon(id: String?): Reply {
        val couponId = id?.toLongOrNull() ?: throw ApiError(400, "coupon id is required")
        state.takeCoupon(couponId)
        return ok(returnCode(""))
    }

    /** The member's coupons, in the order taken, one page of the request's offset and limit. */
    private fun memberCouponList(request: Request): Reply {
        if (!state.loggedIn) throw ApiError(401, "login required")
        val offset = request.field("offset")?.toIntOrNull() ?: 0
        val limit = request.field("limit")?.toIntOrNull() ?: Int.MAX_VALUE
        val only = request.json?.asJsonObject?.getAsJsonArray("couponIds")?.map { it.asLong }.orEmpty()
        val held = synchronized(state) { state.memberCoupons.toList() }
            .filter { only.isEmpty() || it in only }
            .mapNotNull { data.coupon(it) }
        val page = held.drop(offset).take(limit).map { coupon ->
            mapOf(
                "Id" to coupon.id, "SlaveId" to coupon.id, "TypeDef" to "Discount", "DiscountTypeDef" to "Price",
                "IsOnline" to true, "IsOffline" to false, "DiscountPrice" to coupon.discount, "UsingMinPrice" to coupon.minimum,
                "TicketDisplayText" to coupon.name, "Status" to "Take",
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("List" to page, "TotalCount" to held.size)))
    }

    private fun availableCount(request: Request): Reply {
        val ids = request.json?.asJsonObject?.getAsJsonArray("couponIdList")?.map { it.asLong }
            ?: throw ApiError(400, "couponIdList is required")
        val counts = ids.mapNotNull { id -> data.coupon(id)?.let { mapOf("CouponId" to id, "AvailableCount" to state.couponsLeft(it)) } }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to counts))
    }

    private fun transfer(request: Request): Reply {
        if (!state.loggedIn) throw ApiError(401, "login required")
        val couponId = request.field("eCouponId")?.toLongOrNull() ?: throw ApiError(400, "eCouponId is required")
        if (request.field("cellPhone").isNullOrBlank()) throw ApiError(400, "cellPhone is required")
        synchronized(state) {
            if (!state.memberCoupons.remove(couponId)) throw ApiError(404, "coupon $couponId is not held")
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("CouponIdList" to listOf(couponId))))
    }

    /** The member zone shows the member's info, points and card, and the point-exchange entry. */
    private fun displaySettings(): Reply = ok(mapOf(
        "ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "IsShowVipMemberInfo" to true, "IsShowLoyaltyPointInfo" to true, "IsEnableMembershipCard" to false,
            "IsShowPointExchangeECoupon" to true, "IsShowMemberBlockTitle" to true, "IsShowTotalTradesSum" to false,
        ),
    ))

    /** The signed-in member's point balance; a guest has none (ReturnCode API0002). */
    private fun totalBalancePoint(): Reply {
        if (!state.loggedIn) return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("TotalBalancePoint" to state.points)))
    }

    private fun returnCode(data: String) = mapOf("ReturnCode" to OK, "Message" to "", "Data" to data)

    private fun text(body: String) = Reply(200, null, raw = body, contentType = "text/plain; charset=utf-8")

    private companion object {
        /** The web API's success return code. */
        const val OK = "API0001"
    }

    private fun shopQuery(request: Request) {
        if (request.query["shopId"] != data.shopId.toString()) throw ApiError(404, "no such shop ${request.query["shopId"]}")
    }
}
