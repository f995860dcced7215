// Part of the stand-in shop server (see ShopServer): the shop's REST calls, by the paths of the
// tree's Retrofit interfaces, answered in the shapes of its models (Gson field names) from ShopData.
// A call is added as one Route (method, the interface's path with its {parameters}, handler); the
// handler reads request.param / query / field and answers ok(map) or throws ApiError.
package com.torlanix.stub.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

class ShopRoutes(private val data: ShopData, private val state: ShopState) {

    val routes: List<Route> = listOf(
        // FtsApiService.getProductCardTemplate (start: product card template)
        Route("GET", "/salepage-listing/api/template/{shopId}") { shop(it); template() },
        // FtsApiService.getRecommendationConfig (start: product recommendation config)
        Route("GET", "/salepage-listing/api/recommendation/config/{shopId}") { shop(it); recommendationConfig(it) },
        // AppCdnApiClient (start: censor, non-Google-Play, download block list, external browser list)
        Route("GET", "/app/censor/{shopId}/{shopCode}/{file}") { shop(it); censor(it) },
        Route("GET", "/app/nongoogleplay/{file}") { nonGooglePlay(it) },
        Route("GET", "/app/config/download-url-block-list.json") { ok(mapOf("urls" to data.downloadBlockedUrls)) },
        Route("GET", "/app/config/external-browser-white-list.json") { ok(mapOf("urls" to data.externalBrowserUrls)) },
        // CdnServiceKt.getSalePageV2Info / WebApiServiceKt.getSalePageRealTimeData (the add-to-cart of
        // a product card or a design-cloud page reads the product's sale page before it adds its SKU)
        Route("GET", "/webapi/Cdn/GetSalePageV2Info") { data.shopQuery(it); salePageInfo(it.query["salePageId"]) },
        Route("GET", "/webapi/WebApi/GetSalePageRealTimeData") { salePageRealTime(it.query["productId"]) },
        // WebApiServiceKt.getShopIntroduction (main screen tabs): the category the sale page list tab shows, the first top category
        Route("GET", "/webapi/WebApi/GetShopIntroduction") { data.shopQuery(it); ok(mapOf("ShopIntroduceEntity" to mapOf("CategoryId" to data.categories.first { c -> c.parentId == 0 }.id))) },
        // WebApiServiceKt (start: member data, coupon center switch); the languages are SettingsRoutes'
        Route("GET", "/webapi/WebApi/GetVipInfo") { data.shopQuery(it); vipInfo() },
        Route("GET", "/webapi/WebApi/GetNewCouponCenterSwitch") { data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Data" to data.newCouponCenter)) },
        // WebApiServiceKt store stock (store stock query result): the stores of a city or an area, or all stores, with the SKU's stock
        Route("GET", "/webapi/WebApi/GetStoreStockByCity") { data.shopQuery(it); storeStock(it) { s -> s.cityId.toString() == it.query["cityId"] } },
        Route("GET", "/webapi/WebApi/GetStoreStockByArea") { data.shopQuery(it); storeStock(it) { s -> s.areaId.toString() == it.query["areaId"] } },
        Route("GET", "/webapi/WebApi/GetOverseaStoreStock") { data.shopQuery(it); storeStock(it) { true } },
        Route("GET", "/webapi/WebApi/GetStoreStockDescription") { data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Data" to mapOf("Content" to data.storeStockDescription))) },
        // LoginApiService.loginTorlaNixMember (login with phone and password): API3091 signed in, API3099 wrong password
        Route("POST", "/webapi/Login/LoginTorlaNixMember") { loginMember(it) },
        // WebApiService.getCountryProfileList (login screen): the country of the shop's member phone numbers
        Route("GET", "/webapi/WebApi/GetCountryProfileList") { data.shopQuery(it); countryProfiles() },
        // LoginApiService.getLoginToken (after login, member zone logout): the signed-in member's token
        Route("GET", "/webapi/Login/GetLoginToken") { loginToken() },
        // WebApiServiceKt.getIsPhantomMember (member zone): whether the signed-in account is a phantom member
        // WebApiServiceKt.insertAppReferee (main screen, after login): binds the member to the scanned store and
        // employee (API0001), or answers the store and employee already bound (API2001); an unknown store is API0002
        Route("POST", "/webapi/WebApi/InsertAppReferee") { data.shopQuery(it); insertReferee(it) },
        Route("GET", "/webapi/WebApi/GetIsPhantomMember") { ok(mapOf("ReturnCode" to OK, "Data" to state.phantomMember)) },
        // WebApiServiceKt.dispatchFirstDownloadPresent (after login): the data set holds no first-download presents
        Route("GET", "/webapi/WebApi/DispatchFirstDownloadPresent") { data.shopQuery(it); ok(mapOf("ReturnCode" to OK, "Data" to mapOf("ECouponList" to emptyList<Any>(), "CouponList" to emptyList<Any>()))) },
        // WebApiServiceKt.getArticleList (info module article list): the shop's articles from startIndex, at most maxCount
        Route("GET", "/webapi/WebApi/GetArticleList") { data.shopQuery(it); articleList(it) },
        // WebApiService.getAllAppProfileDataV2 / updateAppProfileDataV2 (settings): the device's push switches, kept as posted
        Route("GET", "/webapi/WebApi/GetAllAppProfileDataV2") { pushProfiles() },
        Route("POST", "/webapi/WebApi/UpdateAppProfileDataV2") { r ->
            r.json?.asJsonObject?.getAsJsonObject("Data")?.getAsJsonArray("APPPushProfileList")?.forEach {
                val p = it.asJsonObject
                state.pushSwitches[p.get("type").asString] = p.get("switchValue").asBoolean
            }
            ok(mapOf("ReturnCode" to OK, "Message" to ""))
        },
        // Product pictures (picUrl / imageList of the answers): a plain square in the colour of the product's category.
        Route("GET", "/images/salepage/{file}") { productImage(it) },
        Route("GET", "/images/banner/{file}") { bannerImage(it) },
    )

    private fun pushProfiles(): Reply = ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
        "APPPushProfileList" to state.pushSwitches.map { (type, on) -> mapOf("type" to type, "switchValue" to on) })))

    private fun loginMember(request: Request): Reply {
        if (request.field("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.field("shopId")}")
        val account = request.field("countryCode").orEmpty() + request.field("cellPhone").orEmpty()
        return if (state.login(account, request.field("password").orEmpty())) {
            // The session goes back as the auth cookie, which the app keeps (LoginClientInterceptor).
            ok(mapOf("ReturnCode" to "API3091", "Message" to "")).copy(headers = mapOf("Set-Cookie" to "auth=${state.memberSession}; Path=/"))
        } else {
            ok(mapOf("ReturnCode" to "API3099", "Message" to "wrong account or password"))
        }
    }

    private fun countryProfiles(): Reply {
        val code = data.member.countryCode
        return ok(mapOf("ReturnCode" to OK, "Data" to listOf(mapOf("Id" to 1, "CountryCode" to code, "AliasCode" to "TW", "Name" to "Taiwan", "EnglishName" to "Taiwan"))))
    }

    private fun loginToken(): Reply = state.memberSession?.let { ok(it) } ?: throw ApiError(401, "not signed in")

    /** The stores that [where] picks, each with the state of the query's SKU there; an unknown SKU is not found. */
    private fun storeStock(request: Request, where: (Store) -> Boolean): Reply {
        val skuId = request.query["skuId"]?.toLongOrNull()
        if (skuId == null || data.sku(skuId) == null) throw ApiError(404, "no such sku ${request.query["skuId"]}")
        val list = data.stores.filter(where).map { store ->
            val qty = store.stock[skuId] ?: 0
            val state = when {
                qty == 0 -> "Out of stock"
                qty < 3 -> "Few left"
                else -> "In stock"
            }
            mapOf("StoreId" to store.id, "StoreName" to store.name, "StoreLink" to "/store/${store.id}", "StockState" to state)
        }
        return ok(mapOf("ReturnCode" to OK, "Data" to mapOf("StockList" to list)))
    }

    private fun productImage(request: Request): Reply {
        val id = request.param("file").removeSuffix(".png").toLongOrNull()
        val product = id?.let { data.product(it) } ?: throw ApiError(404, "no such picture ${request.param("file")}")
        val top = generateSequence(data.categories.first { it.id == product.categoryId }) { c -> data.categories.firstOrNull { it.id == c.parentId } }.last()
        val colour = CATEGORY_COLOURS[data.categories.filter { it.parentId == 0 }.indexOf(top) % CATEGORY_COLOURS.size]
        return Reply(200, null, bytes = solidPng(IMAGE_SIZE, colour), contentType = "image/png")
    }

    /** A CMS banner's picture: promotion-<id>.png for each promotion of the data set. */
    private fun bannerImage(request: Request): Reply {
        val id = request.param("file").removePrefix("promotion-").removeSuffix(".png").toLongOrNull()
        data.promotions.firstOrNull { it.id == id } ?: throw ApiError(404, "no such picture ${request.param("file")}")
        return Reply(200, null, bytes = solidPng(IMAGE_SIZE, CATEGORY_COLOURS[0]), contentType = "image/png")
    }

    /** A PNG of one colour (RGB), size x size. */
    private fun solidPng(size: Int, rgb: Int): ByteArray {
        val row = ByteArray(1 + size * 3).also { r ->
            for (x in 0 until size) {
                r[1 + x * 3] = (rgb shr 16).toByte(); r[2 + x * 3] = (rgb shr 8).toByte(); r[3 + x * 3] = rgb.toByte()
            }
        }
        val raw = ByteArrayOutputStream().apply { repeat(size) { write(row) } }.toByteArray()
        val deflater = Deflater().apply { setInput(raw); finish() }
        val compressed = ByteArrayOutputStream().apply { val buf = ByteArray(4096); while (!deflater.finished()) write(buf, 0, deflater.deflate(buf)) }.toByteArray()
        val out = ByteArrayOutputStream()
        val dataOut = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            dataOut.writeInt(body.size)
            val typed = type.toByteArray() + body
            dataOut.write(typed)
            dataOut.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        dataOut.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }.toByteArray())
        chunk("IDAT", compressed)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private companion object {
        const val OK = "API0001"
        const val IMAGE_SIZE = 96
        val CATEGORY_COLOURS = intArrayOf(0x5C6BC0, 0x26A69A, 0xFFA726, 0xEC407A)
    }

    /**
     * The censor (store review) setting of an app version: a version under review gets its end
     * time (epoch seconds); any other version gets an end time already past.
     */
    private fun censor(request: Request): Reply {
        if (request.param("shopCode") != data.shopCode) throw ApiError(404, "no such shop code")
        val version = request.param("file").removeSuffix(".json").toIntOrNull() ?: throw ApiError(404, "no such file")
        val until = data.versionsUnderReview[version] ?: 0L
        return ok(mapOf("versionCode" to version, "expireTime" to until, "isCancelable" to true))
    }

    private fun nonGooglePlay(request: Request): Reply {
        if (request.param("file") != "${data.shopId}.json") throw ApiError(404, "no such file")
        return ok(mapOf("appVersion" to data.appVersion, "updateTime" to data.appUpdatedAt, "isNonGooglePlay" to false))
    }

    private fun articleList(request: Request): Reply {
        val start = request.query["startIndex"]?.toIntOrNull() ?: 0
        val max = request.query["maxCount"]?.toIntOrNull() ?: data.articles.size
        val list = data.articles.drop(start).take(max).map {
            mapOf("Id" to it.id, "Title" to it.title, "Subtitle" to it.subtitle, "PublishedDate" to it.publishedDate, "Type" to "Article")
        }
        return ok(mapOf("ReturnCode" to OK, "Data" to mapOf("List" to list)))
    }

    private fun saleProduct(id: String?) = id?.toLongOrNull()?.let { data.product(it) } ?: throw ApiError(404, "no such sale page $id")

    private fun saleStatus(p: Product) = if (p.soldOut) "SoldOut" else "Normal"

    /** The sale page of a product: its price, state and SKUs (a product with one SKU has no spec to choose). */
    private fun salePageInfo(id: String?): Reply {
        val p = saleProduct(id)
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "SalePageId" to p.id, "ShopId" to data.shopId, "ShopName" to data.shopName, "ShopCategoryId" to p.categoryId,
            "Title" to p.title, "Price" to p.price, "SuggestPrice" to p.suggestPrice, "StatusDef" to saleStatus(p),
            "HasSKU" to (p.skus.size > 1),
            "SKUPropertySetList" to p.skus.map { mapOf("SaleProductSKUId" to it.id, "PropertyNameSet" to it.name, "Price" to it.price, "StockQty" to it.stock, "IsShow" to true) },
            // The SKU sheet's option list (one "Option" list, as the GraphQL sale page has) and sold-out action.
            "MajorList" to listOf(mapOf("SKUList" to listOf(mapOf("Title" to "Option",
                "PropertyList" to p.skus.map { mapOf("Name" to it.name, "PropertyNameSet" to it.name) })))),
            "SoldOutActionType" to if (p.soldOut) "BackInStockAlert" else "NoRestock",
        )))
    }

    private fun salePageRealTime(id: String?): Reply {
        val p = saleProduct(id)
        return ok(mapOf("Price" to p.price, "SuggestPrice" to p.suggestPrice, "StatusDef" to saleStatus(p)))
    }

    /** The signed-in member's data and card; a guest gets none (ReturnCode API0002). */
    private fun vipInfo(): Reply {
        if (!state.loggedIn) return ok(mapOf("ReturnCode" to "API0002", "Data" to null, "Message" to "not signed in"))
        val m = data.member
        return ok(mapOf("ReturnCode" to OK, "Message" to "", "Data" to mapOf(
            "VipMember" to mapOf("MemberId" to m.id, "OuterId" to m.outerId, "StatusTypeDef" to "Normal"),
            "VipMemberInfo" to mapOf("FullName" to m.fullName, "Gender" to m.gender, "CarrierCode" to null),
            "VipShopMemberCard" to mapOf("Id" to m.card.id, "BarcodeValue" to m.card.code, "BarcodeTypeDef" to "CODE_128"),
            "MemberCode" to m.memberCode,
            "VipMemberCode" to m.vipMemberCode,
        )))
    }

    /** The path's shop must be the data set's shop. */
    private fun insertReferee(request: Request): Reply {
        val bound = state.referee
        if (bound != null) {
            val store = data.stores.first { it.id == bound.first }
            val employee = data.employees.firstOrNull { it.id == bound.second }
            return ok(mapOf("ReturnCode" to "API2001", "Data" to mapOf("LocationName" to store.name, "Name" to (employee?.name ?: ""))))
        }
        val store = data.stores.firstOrNull { it.id.toString() == request.query["locationId"] }
            ?: return ok(mapOf("ReturnCode" to "API0002", "Message" to "no such store"))
        val employee = data.employees.firstOrNull { it.storeId == store.id && it.id.toString() == request.query["empId"] }
        state.referee = store.id to employee?.id
        return ok(mapOf("ReturnCode" to OK, "Data" to mapOf("RegisterType" to "None", "LocationName" to store.name, "Name" to (employee?.name ?: ""))))
    }

    private fun shop(request: Request) {
        if (request.param("shopId") != data.shopId.toString()) throw ApiError(404, "no such shop ${request.param("shopId")}")
    }

    /** One product-card template: title, then price, then the suggested price when any product has one above its price. */
    private fun template(): Reply {
        fun field(key: String, size: String, weight: String, color: String) = mapOf(
            "key" to key, "templateFieldKey" to key, "displayType" to "Text", "textSize" to size, "textWeight" to weight, "textColor" to color,
        )
        val fields = listOfNotNull(
            field("title", "M", "Normal", "#333333"),
            field("price", "L", "Bold", "#D32F2F"),
            if (data.products.any { it.suggestPrice > it.price }) field("suggestPrice", "S", "Normal", "#999999") else null,
        )
        val templates = listOf(mapOf("id" to "default", "type" to "ProductCard", "templateFields" to fields))
        return ok(mapOf("code" to "Success", "message" to null, "data" to mapOf("templates" to templates, "pageSize" to templates.size, "totalSize" to templates.size)))
    }

    private fun recommendationConfig(request: Request): Reply {
        val version = request.query["version"] ?: throw ApiError(400, "version is required")
        return ok(mapOf("data" to mapOf("version" to version, "isEnable" to false, "page" to null)))
    }
}
