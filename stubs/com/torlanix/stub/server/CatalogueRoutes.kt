// Part of the stand-in shop server (see ShopServer): the catalogue screens' calls. The favourites
// (WebApiServiceKt: GetTraceSalePageInsertItem, DeleteTraceItem; GraphQL FavoriteList through
// ShopGraphQL's "favorite" field) are kept in ShopState.favorites, newest first, for the shop of
// the data set; an unknown sale page is refused.
// The brand page (GraphQL through ShopGraphQL): a brand's settings (productBrandPage: valid when
// the data set has the brand; its banner is its first product's picture, its ads the promotions of
// its products, its default order "Sales"), its products (shopCategory's salePageList with the
// brand's tag filter, group BRAND_TAG_GROUP, key the brand's key; category 0 is the whole shop),
// the product-tag groups that filter them (one group, CATEGORY_TAG_GROUP, a key per category of the
// listed products) and the search filters' category tree of the brand's products. A tag category
// page (smartTag's page) lists the products whose titles hold one of its keys.
package com.torlanix.stub.server

class CatalogueRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetTraceSalePageInsertItem") { data.shopQuery(it); addFavorite(it) },
        Route("POST", "/webapi/WebApi/DeleteTraceItem") { data.shopQuery(it); removeFavorite(it) },
    )

    private fun salePageId(request: Request): Long {
        val id = request.query["salePageId"]?.toLongOrNull()
        if (id == null || data.product(id) == null) throw ApiError(404, "no such sale page ${request.query["salePageId"]}")
        return id
    }

    private fun addFavorite(request: Request): Reply {
        val id = salePageId(request)
        synchronized(state) { state.favorites.remove(id); state.favorites.add(0, id) }
        return ok("success")
    }

    private fun removeFavorite(request: Request): Reply {
        val id = salePageId(request)
        synchronized(state) { state.favorites.remove(id) }
        return ok("success")
    }

    companion object {
        const val BRAND_TAG_GROUP = "N1-S-Brand"
        const val CATEGORY_TAG_GROUP = "N1-S-Category"

        /**
         * A tag category page (SmartTagPage): each key of the comma-separated primary key picks the
         * products whose titles hold it; ordered by the sort's order, a page of the paging's size
         * from its offset; next is -1 after the last page.
         */
        fun smartTagPage(data: ShopData, args: Map<String, Any?>, host: String): Map<String, Any?> {
            val keys = (args["primaryKey"] as String?).orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
            val matched = data.products.filter { p -> keys.any { p.title.contains(it, ignoreCase = true) } }
            val ordered = when (args["sort"]) {
                "Newest" -> matched.sortedByDescending { it.listedAt }
                "Sales" -> matched.sortedByDescending { it.soldCount }
                "PriceLowToHigh" -> matched.sortedBy { it.price }
                "PriceHighToLow" -> matched.sortedByDescending { it.price }
                else -> matched
            }
            val paging = args["paging"] as? Map<*, *>
            val offset = (paging?.get("offset") as? Number)?.toInt() ?: 0
            val size = (paging?.get("pageSize") as? Number)?.toInt() ?: ordered.size
            val page = ordered.drop(offset).take(size)
            return mapOf(
                "tags" to keys.map { mapOf("text" to it, "textList" to listOf(it)) },
                "productInfo" to mapOf(
                    "productList" to page.map {
                        mapOf("id" to it.id, "title" to it.title, "imageUrl" to "https://$host/images/salepage/${it.id}.png",
                            "linkUrl" to null, "currency" to data.currency, "salePrice" to it.price.toDouble(), "suggestPrice" to it.suggestPrice.toDouble(),
                            "isSoldOut" to it.soldOut, "soldOutActionType" to "BackInStockAlert", "isComingSoon" to false, "sellingStartDateTime" to null,
                            "priceDisplayType" to null, "pairsPrice" to null, "pairsPoints" to null, "displayTags" to emptyList<Any>(), "salePageGroup" to null,
                            "promotionPrices" to emptyList<Any>(), "isRestricted" to false, "listingStartDateTime" to null,
                            "isShowSellingStartDateTime" to false, "enableIsComingSoon" to false, "metafields" to null)
                    },
                    "paging" to mapOf("next" to if (offset + page.size < ordered.size) offset + page.size else -1, "length" to page.size),
                ),
            )
        }

        fun brandPage(data: ShopData, key: String?, host: String): Map<String, Any?> {
            val brand = data.brands.firstOrNull { it.key == key }
            val productIds = data.brandProducts[key].orEmpty()
            return mapOf(
                "__typename" to "ProductBrandPage", "isValid" to (brand != null), "name" to brand?.name,
                "logoImageUrl" to brand?.logo?.takeIf { it.isNotEmpty() }?.let { "https://$host/images/$it" },
                "bannerImageUrl" to productIds.firstOrNull()?.let { "https://$host/images/salepage/$it.png" },
                "adList" to data.promotions.filter { p -> p.productIds.any { it in productIds } }.map {
                    mapOf("__typename" to "ProductBrandAd", "imageUrl" to "https://$host/images/banner/promotion-${it.id}.png", "targetUrl" to null, "imageAlt" to it.title)
                },
                "cardEdgeScale" to null, "defaultSortMode" to "Sales", "isAddToCartVisible" to true,
                "isEnableShopAttribute" to true, "isFavoriteVisible" to true,
            )
        }

        /** The tag filters' keys of [group] (GraphQL ItemTagFilter: groupId, keyId); null when the filters name none. */
        private fun tagKeys(tagFilters: Any?, group: String): Set<String>? =
            (tagFilters as? List<*>)?.mapNotNull { it as? Map<*, *> }?.filter { it["groupId"] == group }?.map { it["keyId"].toString() }
                ?.takeIf { it.isNotEmpty() }?.toSet()

        /** Whether [product] is of one of the brands and one of the categories that the tag filters name (a group not named filters nothing). */
        fun matchesTagFilters(data: ShopData, product: Product, tagFilters: Any?): Boolean {
            val brands = tagKeys(tagFilters, BRAND_TAG_GROUP)
            val categories = tagKeys(tagFilters, CATEGORY_TAG_GROUP)
            return (brands == null || brands.any { product.id in data.brandProducts[it].orEmpty() }) &&
                (categories == null || product.categoryId.toString() in categories)
        }

        /** The product-tag groups of [products] (GraphQL ItemTag): the categories they are in. */
        fun productTags(data: ShopData, products: List<Product>): Map<String, Any?> = mapOf(
            "__typename" to "ItemTag", "isGroupShowMore" to false,
            "groups" to listOf(mapOf(
                "groupDisplayName" to "Category", "groupId" to CATEGORY_TAG_GROUP, "isKeyShowMore" to false,
                "keys" to data.categories.filter { c -> products.any { it.categoryId == c.id } }.map { mapOf("keyDisplayName" to it.name, "keyId" to it.id.toString()) },
            )),
        )

        /** The search filters' categories (SearchCategory tree) of the products that the search's tag filters pick. */
        fun searchCategories(data: ShopData, searchArgs: Map<String, Any?>): Map<String, Any?> {
            val tagFilters = (searchArgs["queryOpts"] as? Map<*, *>)?.get("tagFilters")
            val products = data.products.filter { matchesTagFilters(data, it, tagFilters) }
            fun count(c: Category): Int = products.count { it.categoryId == c.id } + data.categories.filter { it.parentId == c.id }.sumOf { count(it) }
            fun node(c: Category): Map<String, Any?> = mapOf(
                "__typename" to "SearchCategory", "id" to c.id, "name" to c.name, "sort" to data.categories.indexOf(c), "count" to count(c),
                "childCategories" to data.categories.filter { it.parentId == c.id && count(it) > 0 }.map { node(it) },
            )
            return mapOf("categories" to data.categories.filter { it.parentId == 0 && count(it) > 0 }.map { node(it) }, "totalSize" to products.size)
        }

        /** The favourite products (the FavoriteList query's fields: a product card and its shop). */
        fun favorites(data: ShopData, state: ShopState, card: (Product) -> Map<String, Any?>): List<Map<String, Any?>> =
            synchronized(state) { state.favorites.toList() }.mapNotNull { data.product(it) }.map { card(it) + ("shopId" to data.shopId) }
    }
}
