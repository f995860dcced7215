// Part of the stand-in shop server (see ShopServer): the home and navigation extras. The shop's CMS
// custom pages (a main tab's CmsCustomPageId, or a custom page's hash code): ShopGraphQL's cmsTheme
// answers pageName "custom" (and "hidden") for the ids below with a product group of the page's
// products under the page's title.
// The store locations (GetLocationList and its pages by city, by area and overseas, and one store by
// its id, GetLocationDetail): ShopData.stores with the place, phone and hours that `storePlaces` gives
// them; all stores are listed unsorted (IsStoreSort false: the app orders them by distance from the asked point).
// The floating toolbox (the CMS header's "toolbox", in ShopGraphQL's cmsTheme header): a pinned
// entry that calls the first store and one that opens the store list page, and the chat bot's picture.
// The fan page (Facebook Graph API calls): an app token and the page's posts (fanPagePosts).
package com.torlanix.stub.server

class HomeExtrasRoutes(private val data: ShopData) {

    /** A CMS custom page: its title and the products (ids of ShopData.products) that it shows. */
    data class CustomPage(val id: String, val title: String, val productIds: List<Long>)

    /** Where a store (ShopData.stores) is: its address, coordinates, phone and opening hours. */
    data class StorePlace(val address: String, val latitude: Double, val longitude: Double, val tel: String, val hours: String)

    val routes: List<Route> = listOf(
        // The cities that have stores, each with its areas (the store list's city and area tree).
        Route("GET", "/webapi/WebApi/GetCityAreaList") { data.shopQuery(it); cityAreas() },
        Route("GET", "/webapi/WebApi/GetLocationList") { data.shopQuery(it); locations(it, data.stores) },
        Route("GET", "/webapi/WebApi/GetLocationListByCity") { data.shopQuery(it); locations(it, data.stores.filter { s -> s.cityId.toString() == it.query["cityId"] }) },
        Route("GET", "/webapi/WebApi/GetLocationListByArea") { data.shopQuery(it); locations(it, data.stores.filter { s -> s.areaId.toString() == it.query["areaId"] }) },
        // The data set's stores are all in the shop's own country.
        Route("GET", "/webapi/WebApi/GetOverseaLocationList") { data.shopQuery(it); locations(it, emptyList()) },
        // One store by its id (a store page opened by id), as the lists give it; no store for an unknown id.
        Route("GET", "/webapi/WebApi/GetLocationDetail") {
            ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to data.stores.filter { s -> s.id.toString() == it.query["locationId"] }.map(::storeItem)))
        },
        // The Facebook Graph API (its host setting points here): an app token for the app's id, and
        // the fan page's posts for that token.
        Route("GET", "/v18.0/oauth/access_token") { ok(mapOf("access_token" to FAN_PAGE_TOKEN, "token_type" to "bearer")) },
        Route("GET", "/v18.0/{pageId}/posts") {
            if (it.query["access_token"] != FAN_PAGE_TOKEN) throw ApiError(400, "invalid access token")
            ok(mapOf("data" to fanPagePosts(data, it.header("host") ?: "127.0.0.1"), "paging" to emptyMap<String, Any>()))
        },
    )

    private fun cityAreas(): Reply = ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
        "IsOverseaLocationExist" to false,
        "List" to data.stores.groupBy { it.cityId }.map { (cityId, stores) ->
            mapOf("Id" to cityId, "Title" to cityNames.getValue(cityId),
                "AreaList" to stores.map { it.areaId }.distinct().map { areaId -> mapOf("Id" to areaId, "Title" to areaNames.getValue(areaId)) })
        },
    )))

    /** One page (startIndex, maxCount) of [stores], with how many there are in all. */
    private fun locations(request: Request, stores: List<Store>): Reply {
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val count = request.query["maxCount"]?.toIntOrNull() ?: stores.size
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "IsStoreSort" to false, "LocationCount" to stores.size,
            "List" to stores.drop(start).take(count).map(::storeItem),
        )))
    }

    /** A store as the location answers give it, with its place. */
    private fun storeItem(store: Store): Map<String, Any?> {
        val place = storePlaces.getValue(store.id)
        return mapOf(
            "Id" to store.id, "Name" to store.name, "OuterLocationCode" to "S${store.id}", "CityName" to cityNames.getValue(store.cityId),
            "Address" to place.address, "Tel" to place.tel, "Latitude" to place.latitude.toString(), "Longitude" to place.longitude.toString(),
            "Domestic" to 1, "ImageUrl" to null, "BusinessType" to "Direct",
            "IsAvailableLocationPickup" to true, "CreditCard" to 1, "Wifi" to 0, "Parking" to 0, "IsAcceptTravelCard" to false,
            "BusinessHours" to place.hours,
        )
    }

    companion object {
        /** The web API's success return code. */
        private const val OK = "API0001"

        val customPages: Map<String, CustomPage> = listOf(
            CustomPage("tea-time", "Tea and mugs", listOf(3001L, 2001L)),
        ).associateBy { it.id }

        /** The CMS header's floating toolbox; picture paths are under the theme's image route. */
        fun toolbox(data: ShopData, host: String): Map<String, Any?> = mapOf(
            "toolboxList" to listOf(
                mapOf("id" to "Phone", "customName" to "Call us", "isPinned" to true,
                    "linkUrl" to "tel:${storePlaces.values.first().tel}", "imageUrlMobile" to "toolbox/call.png"),
                mapOf("id" to "Custom", "customName" to "Our stores", "isPinned" to false,
                    "linkUrl" to "https://$host/ref/${data.shopId}/locationlist", "imageUrlMobile" to null),
            ),
            "chatbot" to mapOf("imageUrlMobile" to "toolbox/chatbot.png"),
        )

        const val FAN_PAGE_TOKEN = "fan-page-app-token"

        /** The fan page's posts, newest first: a text post and a link post. */
        fun fanPagePosts(data: ShopData, host: String): List<Map<String, Any?>> = listOf(
            mapOf("id" to "1_102", "from" to mapOf("id" to "1", "name" to data.shopName), "type" to "status", "status_type" to "mobile_status_update",
                "message" to "New mugs are in the shop today!", "created_time" to "2026-12-01T10:00:00+0000"),
            mapOf("id" to "1_101", "from" to mapOf("id" to "1", "name" to data.shopName), "type" to "link", "status_type" to "shared_story",
                "message" to "Tea time", "name" to "Tea and mugs", "link" to "https://$host/ref/${data.shopId}/locationlist",
                "picture" to "https://$host/images/fanpage/101.png", "created_time" to "2026-11-28T09:00:00+0000"),
        )

        /** The names of ShopData.stores' cities and areas. */
        val cityNames = mapOf(1 to "Taipei", 2 to "Kaohsiung")
        val areaNames = mapOf(11 to "Zhongzheng", 12 to "Xinyi", 21 to "Gushan")

        val storePlaces: Map<Int, StorePlace> = mapOf(
            601 to StorePlace("1 Station Road", 25.0478, 121.5170, "02-2311-0601", "10:00-22:00"),
            602 to StorePlace("8 Riverside Street", 25.0330, 121.5654, "02-2720-0602", "11:00-21:00"),
            603 to StorePlace("3 Harbour Avenue", 22.6163, 120.3000, "07-331-0603", "10:00-21:30"),
        )

    }
}
