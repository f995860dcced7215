// Part of the stand-in shop server (see ShopServer): the catalogue screens' calls. The favourites
// (WebApiServiceKt: GetTraceSalePageInsertItem, DeleteTraceItem; GraphQL FavoriteList through
// ShopGraphQL's "favorite" field) are kept in ShopState.favorites, newest first, for the shop of
// the data set; an unknown sale page is refused.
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
        /** The favourite products (the FavoriteList query's fields: a product card and its shop). */
        fun favorites(data: ShopData, state: ShopState, card: (Product) -> Map<String, Any?>): List<Map<String, Any?>> =
            synchronized(state) { state.favorites.toList() }.mapNotNull { data.product(it) }.map { card(it) + ("shopId" to data.shopId) }
    }
}
