// Part of the stand-in shop server (see ShopServer): the referee choice (WebApiServiceKt
// GetRefereeLocationList, GetRefereeEmployeeList): the stores a member can name a referee from
// (ShopData.stores, unsorted, with the coordinates of HomeExtrasRoutes.storePlaces) and a store's
// employees (ShopData.employees). The choice is sent to InsertAppReferee (ShopRoutes).
package com.torlanix.stub.server

class RefereeRoutes(private val data: ShopData) {

    val routes: List<Route> = listOf(
        Route("GET", "/webapi/WebApi/GetRefereeLocationList") { data.shopQuery(it); locations() },
        Route("GET", "/webapi/WebApi/GetRefereeEmployeeList") { data.shopQuery(it); employees(it) },
    )

    private fun locations(): Reply = ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to data.stores.map { store ->
        val place = HomeExtrasRoutes.storePlaces.getValue(store.id)
        mapOf("Id" to store.id, "Name" to store.name, "Latitude" to place.latitude.toString(), "Longitude" to place.longitude.toString())
    }))

    private fun employees(request: Request): Reply {
        val store = data.stores.firstOrNull { it.id.toString() == request.query["locationId"] }
            ?: return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "no such store"))
        return ok(mapOf("ReturnCode" to OK, "Message" to "",
            "Data" to data.employees.filter { it.storeId == store.id }.map { mapOf("Id" to it.id, "FullName" to it.name) }))
    }

    companion object {
        private const val OK = "API0001"
    }
}
