// Part of the stand-in shop server (see ShopServer): the barcode scanner's product lookups
// (WebApiServiceKt.getStandardScanResult / getPoyaScanResult), answered from the products' codes in
// ShopData.barcodes, in the shapes of data/model/scan.
package com.torlanix.stub.server

class ScanRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        // Standard scan type: the product online and in the stores; an unknown code is API0003 (no product).
        Route("GET", "/webapi/WebApi/GetStandardScanResult") { data.shopQuery(it); standard(it) },
        // Store-price scan type: the product with each store's price; an unknown code has no Data.
        Route("GET", "/webapi/WebApi/GetPoyaScanResult") { data.shopQuery(it); storePrices(it) },
    )

    private fun product(request: Request): Product? {
        val code = request.query["barcode"].orEmpty()
        val id = data.barcodes[code] ?: return null
        return data.products.firstOrNull { it.id == id }
    }

    private fun standard(request: Request): Reply {
        val product = product(request)
            ?: return ok(mapOf("ReturnCode" to "API0003", "Message" to "no product", "Data" to null))
        val host = request.header("host") ?: "127.0.0.1"
        return ok(mapOf(
            "ReturnCode" to OK, "Message" to "", "Data" to mapOf(
                "InternationalCode" to request.query["barcode"],
                "ChannelType" to "OnlineAndOffline",
                "OnlineInfo" to mapOf("SalePage" to mapOf(
                    "Name" to product.title,
                    "Link" to "https://$host/SalePage/Index/${product.id}",
                    "Content" to "NT$${product.price}",
                    "MainImage" to "//$host/images/salepage/${product.id}.png",
                )),
                "OfflineInfo" to mapOf("Name" to product.title, "Price" to product.price),
            ),
        ))
    }

    private fun storePrices(request: Request): Reply {
        val product = product(request)
            ?: return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to null))
        val host = request.header("host") ?: "127.0.0.1"
        return ok(mapOf(
            "ReturnCode" to OK, "Message" to "", "Data" to mapOf(
                "Id" to product.id,
                "InternationalCode" to request.query["barcode"],
                "IsShowPrice" to true,
                "Name" to product.title,
                "SalePage" to mapOf("Link" to "https://$host/SalePage/Index/${product.id}", "Content" to "NT$${product.price}"),
                "StorePrices" to data.stores.map { store ->
                    mapOf("Brand" to store.name, "Items" to listOf(
                        mapOf("Title" to product.title, "Price" to product.price, "PricePrefix" to null),
                    ))
                },
            ),
        ))
    }

    private companion object {
        const val OK = "API0001"
    }
}
