// Part of the stand-in shop server (see ShopServer): the promotion module's calls, answered from
// ShopData.promotions in the shapes of data/model/promotion: the promotion list
// (CdnServiceKt.getShopPromotionDiscountList), a promotion's detail (getPromotionEngineDetail) and
// its member scope (WebApiServiceKt.isMatchedUserScopes); one more promotion, for a member
// collection, is listed with them.
package com.torlanix.stub.server

import java.time.Instant

class PromotionRoutes(private val data: ShopData) {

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
    )

    /** A promotion for the members of one member collection ("VIP"), listed with the others. */
    private val memberPromotion = Promotion(503, "VIP members: 10 off tea", 0, 10, listOf(3001))

    private val promotions = data.promotions + memberPromotion

    /** Each promotion's period: start and end. */
    private val periods = mapOf(
        501L to ("2026-01-01T00:00:00Z" to "2027-12-31T23:59:59Z"),
        502L to ("2026-06-01T00:00:00Z" to "2027-06-30T23:59:59Z"),
        503L to ("2026-03-01T00:00:00Z" to "2027-03-31T23:59:59Z"),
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
                    "StartDateTime" to date(start(promotion)),
                    "EndDateTime" to date(end(promotion)),
                    "SalePageList" to promotion.productIds.map { mapOf("SalePageImageUrl" to "//$host/images/salepage/$it.png") },
                    "PromotionLabelList" to emptyList<String>(),
                    "TargetMemberType" to if (promotion == memberPromotion) "MemberCollection" else "All",
                    "MemberCollectionId" to if (promotion == memberPromotion) "VIP" else null,
                )
            },
        )))
    }

    private fun detail(request: Request): Reply {
        val promotion = promotions.firstOrNull { it.id.toString() == request.query["promotionId"] }
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no promotion", "Data" to null))
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "PromotionId" to promotion.id,
            "Name" to promotion.title,
            "StartDateTime" to date(start(promotion)),
            "EndDateTime" to date(end(promotion)),
            "IsRegular" to false,
            "RuleList" to listOf("Spend ${promotion.threshold}, take ${promotion.discount} off"),
        )))
    }

    /** A date as the web API writes it and TorlaNixDateDeserializer reads it: "/Date(millis+offset)/". */
    private fun date(millis: Long) = "/Date($millis+0800)/"

    private companion object {
        const val OK = "API0001"
    }
}
