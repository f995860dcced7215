// Part of the stand-in shop server (see ShopServer): the product page's SKU sheet asks for its SKUs'
// selling quantities (WebApiServiceKt.getSellingQtyListNew), answered from ShopData's SKUs (its
// store-stock query's cities and areas are HomeExtrasRoutes' GetCityAreaList) and a sale page's regular-order
// setting (CdnServiceKt.getRegularSalePageSetting, from ShopData's regular products); and the page's
// reviews (FtsApiService.getSalePageCommentList): their count, average stars and the asked page of them, from REVIEWS below;
// and (through ShopGraphQL's android_smartTagData) a sale page's smart tags: its category's levels;
// and (in ShopGraphQL's sale page) the page's applicable activities: its gifts (GIFTS below), the
// shop's coupons as e-coupons to take, and its promotions' period; and the page's delivery and payment
// sheet asks for the shop's pay and shipping display settings (CdnServiceKt.getShopPayShippingTypeDisplaySettingList):
// PAY_PROMOTION below on credit cards, none on shipping.
package com.torlanix.stub.server

class ProductPageRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetSellingQtyListNew") { sellingQty(it) },
        Route("POST", "/salepage-listing/api/salepage/comment-list/{shopId}") { comments(it) },
        Route("GET", "/webapi/Cdn/GetShopPayShippingTypeDisplaySettingList") { payShippingDisplaySettings(it) },
        Route("GET", "/webapi/Cdn/GetRegularSalePageSetting") { regularSetting(it) },
    )

    /** A sale page's regular-order setting (CdnServiceKt.getRegularSalePageSetting); Data null for one sold only once. */
    private fun regularSetting(request: Request): Reply {
        data.shopQuery(request)
        val setting = request.query["salePageId"]?.toLongOrNull()?.let { data.product(it) }?.regularOrder
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to setting?.let {
            mapOf("DeliverPeriodList" to it.periods, "MaxDeliverCount" to it.maxDeliverCount, "RegularOrderProvider" to (state.regularOrderProvider ?: it.provider), "SalePageOption" to it.option)
        }))
    }

    /** The shop's display settings (another shop's: 404): the card promotion tag on credit cards, shown until the promotions end; no shipping tags. */
    private fun payShippingDisplaySettings(request: Request): Reply {
        data.shopQuery(request)
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "ShopPayTypeDisplaySettingDetailList" to listOf(mapOf(
                "PayTypeDef" to "CreditCardOnce", "DisplayText" to PAY_PROMOTION, "ColorCode" to "#FF5353",
                "DisplayEndDateTime" to webApiDate(OPEN_UNTIL),
            )),
            "ShopShippingTypeDisplaySettingDetailList" to emptyList<Any>(),
        )))
    }

    /** The asked sale pages' reviews: how many, their average stars, and fetchCount of them from page pageNo. */
    private fun comments(request: Request): Reply {
        val body = request.json?.asJsonObject
        val ids = body?.getAsJsonArray("salepageIds")?.map { it.asLong }.orEmpty()
        val reviews = ids.flatMap { id -> REVIEWS[id].orEmpty().map { id to it } }
        val average = if (reviews.isEmpty()) 0.0 else reviews.sumOf { it.second.stars }.toDouble() / reviews.size
        val size = body?.get("fetchCount")?.asInt ?: reviews.size
        val page = reviews.drop((body?.get("pageNo")?.asInt ?: 0) * size).take(size)
        return ok(mapOf("code" to "Success", "data" to mapOf(
            "isEnableComment" to true, "totalCount" to reviews.size, "averageRatingStars" to average,
            "commentList" to page.map { (id, review) -> mapOf(
                "commentContent" to review.text, "commentDateTime" to webApiDate(review.date), "commentRatingStars" to review.stars,
                "memberName" to review.memberName, "saleProductSKU" to data.sku(review.skuId)?.name, "salepageTitle" to data.product(id)?.title,
            ) },
        )))
    }

    /** Each asked SKU's stock, which is also how many of it can be bought; an unknown SKU is left out. */
    private fun sellingQty(request: Request): Reply {
        val ids = request.query["ids"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
        return ok(ids.mapNotNull { data.sku(it) }
            .map { mapOf("SaleProductSKUId" to it.id, "SellingQty" to it.stock, "StockQty" to it.stock) })
    }

    companion object {
        const val OK = "API0001"

        /** A sale page's smart tags: its category and that category's parent, each tagging its own name; no products. */
        fun smartTagPage(data: ShopData, salePageId: String?): Map<String, Any?>? {
            val product = data.products.firstOrNull { it.id.toString() == salePageId } ?: return null
            val category = data.categories.firstOrNull { it.id == product.categoryId }
            val levels = listOfNotNull(data.categories.firstOrNull { it.id == category?.parentId }, category)
            return mapOf(
                "tags" to levels.map { mapOf("text" to it.name, "textList" to listOf(it.name)) },
                "productInfo" to mapOf("productList" to emptyList<Any>(), "paging" to null),
            )
        }
        /** The period of the sale pages' promotions (epoch milliseconds): they run now. */
        val OPEN_FROM = java.time.Instant.parse("2026-01-01T00:00:00Z").toEpochMilli()
        val OPEN_UNTIL = java.time.Instant.parse("2027-12-31T23:59:59Z").toEpochMilli()

        /** The credit-card promotion tag of the delivery and payment sheet: its tag and its message. */
        val PAY_PROMOTION = listOf("Card offer", "5% back with any credit card")

        /** Sale page id to the products that come with it as gifts, with how many are left. */
        val GIFTS = mapOf(1001L to listOf(2001L to 5, 3001L to 0))

        /** A sale page's gifts (salePageGiftList): each gift product's id, picture, title and how many are left. */
        fun gifts(data: ShopData, salePageId: Long, host: String): List<Map<String, Any?>> =
            GIFTS[salePageId].orEmpty().mapNotNull { (id, left) ->
                val gift = data.products.firstOrNull { it.id == id } ?: return@mapNotNull null
                mapOf("salePageId" to gift.id, "picUrl" to "https://$host/images/salepage/${gift.id}.png", "title" to gift.title, "sellingQty" to left)
            }

        /** The shop's coupons as every sale page's e-coupons, taken by code (Code: a tap opens the coupon list), in their own period. */
        fun eCoupons(data: ShopData): List<Map<String, Any?>> = data.coupons.map {
            mapOf("eCouponWording" to "${it.name}: ${it.discount} off from ${it.minimum}", "typeDef" to "Code",
                "startDateTime" to it.startMillis, "endDateTime" to it.endMillis, "id" to it.id, "name" to it.name,
                "discountTypeDef" to "PriceDiscount", "isOfferBySystem" to false)
        }

        /** A review: its stars, its text, the reviewer's name, the SKU bought and when it was written. */
        data class Review(val stars: Int, val text: String, val memberName: String, val skuId: Long, val date: String)

        /** Sale page id to its reviews, newest first (their number and average stars are the page's). */
        val REVIEWS = mapOf(1001L to listOf(
            Review(5, "Soft cotton, true to size.", "Mika", 100101, "2026-03-18T02:00:00Z"),
            Review(4, "Good shirt; the black one was sold out.", "Ken", 100101, "2026-03-10T02:00:00Z"),
        ))
    }
}
