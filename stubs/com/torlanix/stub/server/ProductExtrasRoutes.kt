// Part of the stand-in shop server (see ShopServer): the product page's extras. A sale page's add-ons
// (ShopGraphQL's salePageListingAddOnsInfo, from ADD_ONS below) and its bundle (ShopGraphQL's
// isSalePageBundle, from BUNDLES below): the bundle's blocks (FtsApiService.getSalePageBundleInfo),
// each block one sale page of the data set with its SKUs, and the blocks' SKUs' selling quantities
// (FtsApiService.getSalePageBundleSellingQty), their stock.
package com.torlanix.stub.server

class ProductExtrasRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/salepage-listing/api/salepage/bundle-info/{shopId}/{salePageId}") { bundleInfo(it) },
        Route("POST", "/salepage-listing/api/salepage/bundle-selling-qty/{shopId}") { bundleSellingQty(it) },
    )

    /** A bundle's blocks, one sale page each; a sale page that is no bundle answers InvalidMainSalepage. */
    private fun bundleInfo(request: Request): Reply {
        val host = request.header("host") ?: "127.0.0.1"
        val blocks = BUNDLES[request.param("salePageId").toLongOrNull()]
            ?: return ok(mapOf("code" to "InvalidMainSalepage", "data" to null))
        return ok(mapOf("code" to "Success", "data" to mapOf("bundleBlocks" to blocks.mapIndexedNotNull { i, id ->
            val product = data.product(id) ?: return@mapIndexedNotNull null
            mapOf("blockId" to i + 1, "salepageScopes" to listOf(mapOf(
                "isClosed" to false, "isSoldout" to product.soldOut, "picUrl" to "https://$host/images/salepage/${product.id}.png",
                "salepageId" to product.id, "sellingStartDateTime" to null, "sellingEndDateTime" to null, "title" to product.title,
                "hasSku" to product.skus.any { it.name.isNotEmpty() }, "skuInfo" to product.skus.map { mapOf("skuId" to it.id) },
            )))
        })))
    }

    /** Each asked block's SKUs' selling quantities (their stock); an unknown SKU is left out. */
    private fun bundleSellingQty(request: Request): Reply {
        val blocks = request.json?.asJsonObject?.getAsJsonArray("salepageBundleBlocks")?.map { it.asJsonObject }.orEmpty()
        return ok(mapOf("code" to "Success", "data" to blocks.map { block ->
            mapOf("blockId" to block.get("blockId")?.asLong, "blockSkuSellingQtyList" to
                block.getAsJsonArray("skuIds")?.mapNotNull { data.sku(it.asLong) }.orEmpty().map { mapOf("skuId" to it.id, "sellingQty" to it.stock) })
        }))
    }

    companion object {
        /** Sale page id to its add-ons: each add-on product's id and its add-on price. */
        val ADD_ONS = mapOf(2002L to listOf(2001L to 199, 1001L to 290))

        /** Sale page id to its bundle's blocks' sale pages: the mug comes with a storage box. */
        val BUNDLES = mapOf(2001L to listOf(2001L, 2002L))

        /** A sale page's add-ons (salePageListingAddOnsInfo): each product's card at its add-on price, its own price shown too. */
        fun addOns(data: ShopData, salePageId: Long, host: String): Map<String, Any?> {
            val products = ADD_ONS[salePageId].orEmpty().mapNotNull { (id, price) ->
                val product = data.product(id) ?: return@mapNotNull null
                mapOf("salePageId" to product.id, "title" to product.title, "picUrl" to "https://$host/images/salepage/${product.id}.png",
                    "suggestPrice" to product.suggestPrice.toDouble(), "price" to product.price.toDouble(), "minAddOnsPrice" to price.toDouble(),
                    "isShowOriginPrice" to true, "isSoldOut" to product.soldOut,
                    "soldOutActionType" to if (product.soldOut) "BackInStockAlert" else "NoRestock")
            }
            return mapOf("addOnsProducts" to products, "totalCount" to products.size)
        }
    }
}
