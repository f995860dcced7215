// Part of the stand-in shop server (see ShopServer): the promotion module's calls, answered from
// ShopData.promotions in the shapes of data/model/promotion: the promotion list
// (CdnServiceKt.getShopPromotionDiscountList), a promotion's detail (getPromotionEngineDetail) and
// its member scope (WebApiServiceKt.isMatchedUserScopes); one more promotion, for a member
// collection, is listed with them; one on products of two categories and a free gift from a price
// (its gift steps as GiftRules) are found by their id only.
// The detail's categories are those of the promotion's products, under "All" (id 0). The promotion
// page's products (GetPromotionEngineSalePageList: one group, every product of the promotion, in its
// category or under it when one is chosen) and the cart's lines
// that a promotion takes in (GetMatchedCartSalePageList, from the stand-in's cart), and how many of
// each SKU can be bought (GetSellingQtyListNew). The promotion basket's calculation
// (GetPromotionEngineBasketListAfterCalculate: the basket's total at the shop's prices, the
// promotion's discount once per threshold reached, else what is missing to the first) and taking a
// line out of the cart (GetShoppingCartRemoveItem). The same promotions as the older kind's page
// asks for them (GetPromotionDetailV2, GetPromotionSalePageListV2: a total-price discount).
package com.torlanix.stub.server

import com.google.gson.JsonParser
import java.time.Instant

class PromotionRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // One page (startIndex, maxCount) of the promotions, newest first when orderBy is Newest,
        // with how many there are in all.
        Route("GET", "/webapi/Cdn/GetShopPromotionDiscountList") { data.shopQuery(it); list(it) },
        // An unknown promotion is API0003 without Data.
        Route("GET", "/webapi/Cdn/GetPromotionEngineDetail") { data.shopQuery(it); detail(it) },
        // Every member is within every promotion's scope, with no member card.
        Route("GET", "/webapi/WebApi/IsMatchedUserScopes") {
            data.shopQuery(it)
            ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf("MemberCardId" to 0)))
        },
        // One page (startIndex, maxCount) of the promotion's products, of the category categoryId
        // (0: all); an unknown promotion is API0003.
        Route("GET", "/webapi/WebApi/GetPromotionEngineSalePageList") { data.shopQuery(it); salePages(it) },
        Route("GET", "/webapi/WebApi/GetMatchedCartSalePageList") { data.shopQuery(it); matchedCart(it) },
        // How many of each SKU (ids, comma-joined) can be bought now: its stock less what the cart holds.
        Route("GET", "/webapi/WebApi/GetSellingQtyListNew") { request ->
            val ids = request.query["ids"].orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            ok(ids.mapNotNull { id -> data.sku(id)?.let { sku ->
                val inCart = synchronized(state) { state.cart[id] ?: 0 }
                mapOf("SaleProductSKUId" to id, "SellingQty" to (sku.stock - inCart).coerceAtLeast(0), "StockQty" to sku.stock)
            } })
        },
        Route("GET", "/webapi/WebApi/GetPromotionEngineBasketListAfterCalculate") { calculate(it) },
        // An unknown promotion is API0003 without Data.
        Route("GET", "/webapi/WebApi/GetPromotionDetailV2") { data.shopQuery(it); detailV2(it) },
        Route("GET", "/webapi/WebApi/GetPromotionSalePageListV2") { data.shopQuery(it); salePagesV2(it) },
        // The SKU's line leaves the cart; the answer is the web API's return code as plain text.
        Route("GET", "/webapi/WebApi/GetShoppingCartRemoveItem") { request ->
            data.shopQuery(request)
            val skuId = request.query["skuId"]?.toLongOrNull() ?: throw ApiError(400, "skuId is required")
            synchronized(state) { state.cart.remove(skuId) }
            Reply(200, null, raw = """{"ReturnCode":"$OK","Message":""}""", contentType = "application/json; charset=utf-8")
        },
    )

    /** A promotion for the members of one member collection ("VIP"), listed with the others. */
    private val memberPromotion = Promotion(503, "VIP members: 10 off tea", 0, 10, listOf(3001))

    private val promotions = data.promotions + memberPromotion

    /** A promotion on products of two categories (an amount off from a price), opened by its link only (not listed). */
    private val linkedPromotion = Promotion(504, "Mug and tee: 80 off from 600", 600, 80, listOf(1001, 2001))

    /** A free gift from a price on the tops (no amount off), opened by its link only: its gift steps in [giftRules]. */
    private val giftPromotion = Promotion(505, "Tops: a gift from 1000", 1000, 0, listOf(1001, 1002))

    /** The free gift's steps: one mug from 1000, two from 2000. */
    private fun giftRules(host: String) = listOf(1000 to 1, 2000 to 2).map { (price, qty) ->
        mapOf("ReachPrice" to price, "Qty" to qty, "CollectionId" to "gift-505-$price", "PicUrl" to "//$host/images/salepage/2001.png", "IsMultiplePic" to false)
    }

    /** The promotions that the calls by id find. */
    private val allPromotions = promotions + linkedPromotion + giftPromotion

    /** Each promotion's period: start and end. */
    private val periods = mapOf(
        501L to ("2026-01-01T00:00:00Z" to "2027-12-31T23:59:59Z"),
        502L to ("2026-06-01T00:00:00Z" to "2027-06-30T23:59:59Z"),
        503L to ("2026-03-01T00:00:00Z" to "2027-03-31T23:59:59Z"),
        504L to ("2026-03-01T00:00:00Z" to "2027-03-31T23:59:59Z"),
        505L to ("2026-03-01T00:00:00Z" to "2027-03-31T23:59:59Z"),
    )

    private fun start(promotion: Promotion) = Instant.parse(periods.getValue(promotion.id).first).toEpochMilli()

    private fun end(promotion: Promotion) = Instant.parse(periods.getValue(promotion.id).second).toEpochMilli()

    private fun list(request: Request): Reply {
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val count = request.query["maxCount"]?.toIntOrNull() ?: Int.MAX_VALUE
        val ordered = if (request.query["orderBy"] == "Newest") promotions.sortedByDescending { start(it) } else promotions
        val host = request.header("host") ?: "127.0.0.1"
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "PromotionCount" to ordered.size,
            "PromotionList" to ordered.drop(start).take(count).map { promotion ->
                mapOf(
                    "PromotionId" to promotion.id,
                    "Name" to promotion.title,
                    "IsPromotionEngine" to true,
                    "IsStoreOnlyPromotion" to false,
                    "StartDateTime" to webApiDate(start(promotion)),
                    "EndDateTime" to webApiDate(end(promotion)),
                    "SalePageList" to promotion.productIds.map { mapOf("SalePageImageUrl" to "//$host/images/salepage/$it.png") },
                    "PromotionLabelList" to emptyList<String>(),
                    "TargetMemberType" to if (promotion == memberPromotion) "MemberCollection" else "All",
                    "MemberCollectionId" to if (promotion == memberPromotion) "VIP" else null,
                )
            },
        )))
    }

    private fun detail(request: Request): Reply {
        val promotion = allPromotions.firstOrNull { it.id.toString() == request.query["promotionId"] }
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no promotion", "Data" to null))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "PromotionId" to promotion.id,
            "Name" to promotion.title,
            "StartDateTime" to webApiDate(start(promotion)),
            "EndDateTime" to webApiDate(end(promotion)),
            "IsRegular" to false,
            "RuleList" to listOf(if (promotion == giftPromotion) "Spend ${promotion.threshold}, get a gift" else "Spend ${promotion.threshold}, take ${promotion.discount} off"),
            "CategoryList" to listOf(categoryNode(promotion, 0, "All")),
            // The others give no type (the app takes them as group discounts, whose page has no category row).
            "PromotionEngineType" to when (promotion) {
                linkedPromotion -> "PromoCodeKOLReachPriceAmount"
                giftPromotion -> "DiscountReachPriceWithFreeGift"
                else -> null
            },
            "GiftRules" to if (promotion == giftPromotion) giftRules(request.header("host") ?: "127.0.0.1") else null,
        )))
    }

    /** A category of the promotion's products (0: "All") with those of its sub-categories that hold some. */
    private fun categoryNode(promotion: Promotion, id: Int, name: String): Map<String, Any> = mapOf(
        "categoryId" to id,
        "name" to name,
        "childList" to data.categories
            .filter { c -> c.parentId == id && promotion.productIds.any { data.product(it)?.let { p -> inCategory(p.categoryId, c.id) } == true } }
            .map { categoryNode(promotion, it.id, it.name) },
    )

    /** Whether the category [categoryId] is [target] or under it. */
    private fun inCategory(categoryId: Int, target: Int): Boolean =
        categoryId == target || data.categories.firstOrNull { it.id == categoryId }?.let { it.parentId != 0 && inCategory(it.parentId, target) } == true

    private fun salePages(request: Request): Reply {
        val promotion = allPromotions.firstOrNull { it.id.toString() == request.query["promotionId"] }
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no promotion", "Data" to null))
        val categoryId = request.query["categoryId"]?.toIntOrNull() ?: 0
        val products = promotion.productIds.mapNotNull { data.product(it) }.filter { categoryId == 0 || inCategory(it.categoryId, categoryId) }
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val count = request.query["maxCount"]?.toIntOrNull() ?: Int.MAX_VALUE
        val host = request.header("host") ?: "127.0.0.1"
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "TotalCount" to products.size,
            "SalePageList" to products.drop(start).take(count).map { product ->
                mapOf(
                    "salePageId" to product.id,
                    "title" to product.title,
                    "salePageImageUrl" to "//$host/images/salepage/${product.id}.png",
                    "price" to product.price,
                    "suggestPrice" to product.suggestPrice,
                    "saleProductSKUId" to product.skus.first().id,
                    "isSoldOut" to product.skus.all { it.stock == 0 },
                    "soldOutActionType" to "OutOfStock",
                )
            },
        )))
    }

    /** The cart's lines of the promotion's products, with their price and stock. */
    private fun matchedCart(request: Request): Reply {
        val promotion = allPromotions.firstOrNull { it.id.toString() == request.query["promoteId"] }
        val lines = synchronized(state) { state.cart.toList() }.mapNotNull { (skuId, qty) ->
            val product = data.productOfSku(skuId)?.takeIf { promotion != null && it.id in promotion.productIds } ?: return@mapNotNull null
            val sku = data.sku(skuId)!!
            mapOf(
                "SalePageId" to product.id,
                "SaleProductSKUId" to skuId,
                "Qty" to qty,
                "Price" to sku.price,
                "SaleProductTitle" to product.title,
                "SkuDisplayTitle" to sku.name,
                "MaxQty" to sku.stock,
            )
        }
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to lines))
    }

    /** A promotion as the older kind's page reads it: a total-price discount, its member tier when it has one. */
    private fun detailV2(request: Request): Reply {
        val promotion = allPromotions.firstOrNull { it.id.toString() == request.query["promotionId"] }
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no promotion", "Data" to null))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf<String, Any?>(
            "PromotionId" to promotion.id,
            "Name" to promotion.title,
            "TypeDef" to "TotalPrice",
            "DiscountTypeDef" to "DiscountPrice",
            "StartDateTime" to webApiDate(start(promotion)),
            "EndDateTime" to webApiDate(end(promotion)),
            "RuleList" to listOf("Spend ${promotion.threshold}, take ${promotion.discount} off"),
            "PromotionTargetMemberTierList" to if (promotion == memberPromotion) listOf(mapOf("CrmShopMemberCardName" to "VIP")) else emptyList(),
            "HasExcludedSalePage" to false,
        )))
    }

    /** One page (startIndex, maxCount) of the products of a promotion of the older kind. */
    private fun salePagesV2(request: Request): Reply {
        val promotion = allPromotions.firstOrNull { it.id.toString() == request.query["promotionId"] }
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no promotion", "Data" to null))
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val count = request.query["maxCount"]?.toIntOrNull() ?: Int.MAX_VALUE
        val host = request.header("host") ?: "127.0.0.1"
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to promotion.productIds.mapNotNull { data.product(it) }.drop(start).take(count).map { product ->
            mapOf(
                "SalePageId" to product.id,
                "SaleProductSKUId" to product.skus.first().id,
                "Title" to product.title,
                "SalePageImageUrl" to "//$host/images/salepage/${product.id}.png",
                "Price" to product.price,
                "SuggestPrice" to product.suggestPrice,
                "IsSoldOut" to product.soldOut,
                "SoldOutActionType" to "OutOfStock",
            )
        }))
    }

    /** The basket (basketItem: PromotionEngineCalculateRequest as JSON) as the promotion engine computes it. */
    private fun calculate(request: Request): Reply {
        val basket = request.query["basketItem"]?.let { JsonParser.parseString(it).asJsonObject }
            ?: throw ApiError(400, "basketItem is required")
        val promotion = allPromotions.firstOrNull { it.id == basket.get("PromotionCampaignId")?.asLong }
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no promotion", "Data" to null))
        val total = basket.getAsJsonArray("SalePageList")?.sumOf {
            val line = it.asJsonObject
            val sku = data.sku(line.get("SaleProductSKUId").asLong)?.takeIf { sku -> data.productOfSku(sku.id)?.id in promotion.productIds }
            (sku?.price ?: 0) * line.get("Qty").asInt
        } ?: 0
        val discount = (total / promotion.threshold) * promotion.discount
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "TotalPrice" to total,
            "IsReached" to (discount > 0),
            "DiscountPrice" to discount,
            "ShortOfPrice" to (promotion.threshold - total).coerceAtLeast(0),
            "NextDiscountPrice" to promotion.discount,
        )))
    }


    private companion object {
        const val OK = "API0001"
    }
}
