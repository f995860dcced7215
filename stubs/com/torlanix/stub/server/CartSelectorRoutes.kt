// Part of the stand-in shop server (see ShopServer): what the cart's coupon and gift selectors read.
// The cart (CartCouponRoutes) lists the member's coupons held (ECouponCouponDetailList) and takes the
// one chosen off its total, and lists the shop's gift promotion for a cart that holds its products;
// the gift selector asks for the promotion's gifts (GetGiftPromotionGiftList); a code keyed in the
// coupon selector is answered as unknown (the data set has no promo codes).
package com.torlanix.stub.server

import com.google.gson.JsonElement

class CartSelectorRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // NyShoppingCartApiService.getGiftPromotionGiftList: each matched step's gifts
        Route("POST", "/webapi/ShoppingCart/GetGiftPromotionGiftList") { giftList(it) },
        // WebApiServiceKt.getGiftPromotionGiftCatalog (the promotion's gift catalog): the same steps, asked by tag
        Route("POST", "/webapi/WebApi/GetGiftPromotionGiftCatalog") { giftList(it) },
        // WebApiServiceKt.dispatchPromoCode: no code is known
        Route("POST", "/webapi/WebApi/DispatchPromoCode") {
            data.shopQuery(it); ok(mapOf("ReturnCode" to "API0002", "Message" to "no such code ${it.query["code"]}", "Data" to null))
        },
    )

    /** The member's coupons held (none for a guest), as the cart lists them against [amount]. */
    fun heldCoupons(amount: Int): List<Map<String, Any?>> = held().map { coupon ->
        mapOf(
            "Id" to coupon.id, "ECouponId" to coupon.id, "TypeDef" to "Discount", "DiscountTypeDef" to "Price",
            "DiscountPrice" to coupon.discount, "ECouponMaxDiscountLimit" to 0, "IsOnline" to true, "IsOffline" to false,
            "Name" to coupon.name, "TicketDisplayText" to coupon.name, "CalculateTypeDef" to "ECoupon",
            "HasECouponUsingMinPrice" to (coupon.minimum > 0), "ECouponUsingMinPrice" to coupon.minimum,
            "IsAchieveUsingMinPrice" to (amount >= coupon.minimum), "ECouponMinPriceBalance" to maxOf(0, coupon.minimum - amount),
            "IsShoppingCartItemsMeetRange" to true, "IsApplicableForSomeProducts" to false,
            "UsingStartDateTime" to webApiDate(coupon.startMillis), "UsingEndDateTime" to webApiDate(coupon.endMillis),
        )
    }

    /** The coupon the app chose ([selected]: its slave id) if the member holds it and [amount] reaches its minimum. */
    fun usableCoupon(selected: JsonElement?, amount: Int): Coupon? {
        val id = selected?.takeIf { it.isJsonPrimitive }?.asLong ?: return null
        return held().firstOrNull { it.id == id && amount >= it.minimum }
    }

    /** What the coupon takes off [amount]: its discount, at most all of it. */
    fun couponOff(coupon: Coupon?, amount: Int): Int = coupon?.let { minOf(it.discount, amount) } ?: 0

    private fun held(): List<Coupon> = synchronized(state) {
        if (state.loggedIn) state.memberCoupons.mapNotNull { data.coupon(it) } else emptyList()
    }

    /** The gift promotion as the cart's PromotionList lists it, when the cart holds its products. */
    fun giftPromotions(): List<Map<String, Any?>> {
        val pieces = synchronized(state) { state.cart.filterKeys { data.productOfSku(it)?.id in GIFT.productIds }.values.sum() }
        if (pieces == 0) return emptyList()
        val matched = pieces >= GIFT.reachPiece
        return listOf(mapOf(
            "PromotionId" to GIFT.id, "Title" to GIFT.title, "PromotionConditionTypeDef" to "DiscountReachPieceWithFreeGift",
            "IsPromotionMatchCondition" to matched, "IsPromotionEngine" to true, "DiscountPrice" to 0, "PicUrl" to "",
            "CalculateTypeDef" to "Compatible", "IsAutoFillPromotionEngineFreeGiftSoldOut" to false,
            "FirstStepUnmatchedPrice" to 0, "FirstStepUnmatchedPiece" to maxOf(0, GIFT.reachPiece - pieces),
            "GiftPromotionRules" to listOf(mapOf(
                "PromotionTag" to GIFT.tag, "IsMatch" to matched, "CanSelectedQty" to GIFT.qty, "IsRepeatable" to false,
                "ReachPrice" to 0, "ReachPiece" to GIFT.reachPiece,
            )),
        ))
    }

    /** The gifts of each step asked for (their promotion tags), the data set's products with their stock. */
    private fun giftList(request: Request): Reply {
        val body = request.json?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "the request is required")
        if (body.get("shopId")?.asInt != data.shopId) throw ApiError(404, "no such shop ${body.get("shopId")}")
        if (body.get("promotionEngineId")?.asInt != GIFT.id) throw ApiError(404, "no such gift promotion ${body.get("promotionEngineId")}")
        val tags = body.getAsJsonArray("promotionTagList")?.map { it.asString }.orEmpty()
        val steps = if (GIFT.tag !in tags) emptyList() else listOf(mapOf(
            "PromotionTag" to GIFT.tag, "ReachPrice" to 0, "ReachPiece" to GIFT.reachPiece,
            "SalePageList" to GIFT.giftProductIds.mapNotNull { data.products.firstOrNull { p -> p.id == it } }.map { product ->
                mapOf(
                    "Id" to product.id, "Title" to product.title, "HasSku" to (product.skus.size > 1), "IsShowSoldOut" to product.soldOut,
                    "ImageList" to listOf(mapOf("Url" to "//${request.header("host")}/images/salepage/${product.id}.png")),
                    "SkuPropertySetList" to product.skus.map { mapOf("SkuId" to it.id, "StockQty" to it.stock) },
                )
            },
        ))
        return ok(mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to steps))
    }

    /** The shop's gift promotion: [qty] of the gifts (products of the data set) with every [reachPiece] of its products. */
    class GiftPromotion(
        val id: Int, val title: String, val tag: String, val productIds: List<Long>, val reachPiece: Int, val qty: Int,
        val giftProductIds: List<Long>,
    )

    companion object {
        /** A storage box brings a gift: the mug or the tea (sold out). */
        val GIFT = GiftPromotion(901, "Storage box: a free gift", "step-1", listOf(2002L), 1, 1, listOf(2001L, 3001L))
    }
}
