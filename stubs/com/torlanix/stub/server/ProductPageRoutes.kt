// Part of the stand-in shop server (see ShopServer): the product page's SKU sheet asks for its SKUs'
// selling quantities (WebApiServiceKt.getSellingQtyListNew), answered from ShopData.products (its
// store-stock query's cities and areas are HomeExtrasRoutes' GetCityAreaList); and the page's
// reviews (FtsApiService.getSalePageCommentList): their count and average stars, from REVIEWS below;
// and (through ShopGraphQL's android_smartTagData) a sale page's smart tags: its category's levels.
package com.torlanix.stub.server

class ProductPageRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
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
        /** Sale page id to its number of reviews and their average stars. */
        val REVIEWS = mapOf(1001L to (2 to 4.5))
    }
}
