// Part of the stand-in shop server (see ShopServer): the product page's SKU sheet asks for its SKUs'
// selling quantities (WebApiServiceKt.getSellingQtyListNew), answered from ShopData.products, and its
// store-stock query for the cities and areas where the shop has stores (WebApiServiceKt.getCityAreaList),
// answered from ShopData.stores in the shape of data/model/newo2o/CityAreaListRoot; and the page's
// reviews (FtsApiService.getSalePageCommentList): their count and average stars, from REVIEWS below.
package com.torlanix.stub.server

class ProductPageRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetCityAreaList") { data.shopQuery(it); cityAreaList() },
        Route("GET", "/webapi/WebApi/GetSellingQtyListNew") { sellingQty(it) },
        Route("POST", "/salepage-listing/api/salepage/comment-list/{shopId}") { comments(it) },
    )

    /** The asked sale pages' reviews: how many, and their average stars (no review texts). */
    private fun comments(request: Request): Reply {
        val ids = request.json?.asJsonObject?.getAsJsonArray("salepageIds")?.map { it.asLong }.orEmpty()
        val reviews = ids.mapNotNull { REVIEWS[it] }
        val count = reviews.sumOf { it.first }
        val average = if (count == 0) 0.0 else reviews.sumOf { it.first * it.second } / count
        return ok(mapOf("code" to "Success", "data" to mapOf(
            "isEnableComment" to true, "totalCount" to count, "averageRatingStars" to average, "commentList" to emptyList<Any>(),
        )))
    }

    /** Each asked SKU's stock, which is also how many of it can be bought; an unknown SKU is left out. */
    private fun sellingQty(request: Request): Reply {
        val ids = request.query["ids"].orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
        val skus = data.products.flatMap { it.skus }
        return ok(ids.mapNotNull { id -> skus.firstOrNull { it.id == id } }
            .map { mapOf("SaleProductSKUId" to it.id, "SellingQty" to it.stock, "StockQty" to it.stock) })
    }

    /** The stores' cities, each with its areas, in id order; the shop has no overseas stores. */
    private fun cityAreaList(): Reply = ok(mapOf(
        "ReturnCode" to OK, "Message" to "",
        "Data" to mapOf(
            "List" to data.stores.groupBy { it.cityId }.toSortedMap().map { (cityId, stores) ->
                mapOf(
                    "Id" to cityId, "Title" to (CITY_NAMES[cityId] ?: "City $cityId"),
                    "AreaList" to stores.map { it.areaId }.distinct().sorted()
                        .map { mapOf("Id" to it, "Title" to (AREA_NAMES[it] ?: "Area $it")) },
                )
            },
            "IsOverseaLocationExist" to false,
        ),
    ))

    companion object {
        const val OK = "API0001"
        val CITY_NAMES = mapOf(1 to "North City", 2 to "South City")
        val AREA_NAMES = mapOf(11 to "Station District", 12 to "Riverside District", 21 to "Harbour District")
        /** Sale page id to its number of reviews and their average stars. */
        val REVIEWS = mapOf(1001L to (2 to 4.5))
    }
}
