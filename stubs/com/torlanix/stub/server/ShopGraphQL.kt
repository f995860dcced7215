// Part of the stand-in shop server (see ShopServer): the GraphQL endpoint (/pythia/graphql and
// /pythia-cdn/graphql). An operation is answered when its name is one that the server knows
// (`operations`); its document then picks the fields from the shop's data graph (`root`), built
// from ShopData and ShopState. Any other operation answers 404.
package com.torlanix.stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class ShopGraphQL(private val data: ShopData, private val state: ShopState) {
    private companion object {
        const val CMS_PAGE_SIZE = 10
        /** The CMS banner pictures' size (the banner route draws them). */
        const val BANNER_WIDTH = 750
        const val BANNER_HEIGHT = 300
        const val MAX_ONCE_QTY = 10
        /** How many best sellers the product page's hot list shows. */
        const val HOT_LIST_SIZE = 5
        /** paging.next when there is no next page (the app reads a missing next as -1 too). */
        const val NO_NEXT_PAGE = -1
    }

    /** The operations the server answers, by operation name (matched ignoring case), each with the callers that send it. */
    val operations: Set<String> = setOf(
        "appState",                              // WelcomePageRepoV2.fetchAppState (AppStateQuery)
        "appSettings",                           // WelcomePageRepoV2.fetchAppSettings (AppSettingsQuery)
        "loginState",                            // WelcomePageRepoV2.fetchLoginMemberState (LoginStateQuery)
        "favoriteList",                          // AfterLoginHelper (the member's favourites after login: none in the data set)
        "android_getRemoteConfig_welcomePage",   // WelcomePageRepoV2.fetchRemoteConfig
        "android_welcomePageApi",                // WelcomePageRepoV2.fetchWelcomePageData
        "android_getCustomUI",                   // CustomUIRepo.getRemoteConfig (start: custom UI)
        "appEnableStatus",                       // MainActivityRepo (shop status)
        "appAnnouncement",                       // MainActivityRepo (announcements)
        "appForcedLogoutVersionList",            // MainActivityRepo (forced logout versions)
        "android_getAppInfo",                    // MainActivityRepo (app info)
        "getCmsHeader",                          // MainActivityRepo (popup ad: CMS header)
        "getCmsPageWithHeader",                  // CmsRepoV2 (CMS home page)
        "getCmsPageOnlyCenter",                  // CmsRepoV2 (CMS home page, next modules)
        "android_getEcouponList",                // CustomUIBadgeViewModel, PromotionCheckerRepo (coupons on offer)
        "android_getSalePageCategoryList",       // category tree
        "android_salePage",                      // SalePageRepo (product page)
        "android_salePage_extra",                // SalePageRepo (product page: promotions, sub info, hot list, related categories)
        "android_salePage_realtime_info",        // SalePageRepo (product page: real-time prices and stock)
        "android_searchSuggestKeywords",         // SearchRepo (suggestions while typing)
        "android_searchHotKeywords",             // SearchRepo.getHotKeywords (search page: hot keywords)
        "android_searchProductByKeyword",        // SearchRepo.searchProducts (search result page)
        "android_getSalePageListById",           // product cards by id (CMS, history, recommendations)
        "android_getSalePageInit_v2",            // SalePageListRepo (category page, first page)
        "android_getSalePagePaging",             // SalePageListRepo (category page, next pages, filters)
        "android_getSalePageInit",               // SalePageListRepo.loadSalePageList (category page: first page, banners, card attributes)
        "android_getSalePageCategoryListWithCMS", // SalePageListRepo.getCategoryNavBarData (breadcrumbs, sub-categories, tree)
        "android_getShopCategoryPromotion",      // promotions of a category's products
        "android_getSidebar",                    // SidebarRepo (sidebar: categories, promotions, coupons)
        "android_getBackInStockCount",           // back-in-stock alerts (count, per product, list)
        "android_getBackInStock",
        "android_backInStockList",
        "android_subscribeBackInStock",          // BackInStockHelper (subscribe / cancel)
        "android_backInStockListCancel",
        "android_getProductBrandList",           // BrandListRepo (brand list)
        "hotSaleRankingList",                    // HotSaleRankingRepo (hot-sale ranking)
        "infoModuleRecommend",                   // InfoModuleRecommendRepo (info module tab: editor picks)
        "FavoriteList",                          // TraceSalePageListFragment (favourites, CatalogueRoutes)
        "android_getProductBrandSetting",        // BrandSalePageListRepo (brand page: head, ads, default order; CatalogueRoutes)
        "android_getBrandSalePageList",          // BrandSalePageListRepo (brand page: products, tags, price range)
        "android_getBrandSalePageTags",          // BrandSalePageListRepo (brand filter: more tags)
        "android_searchFilters",                 // BrandSalePageListRepo (brand page: category tree, pay and shipping types)
        "CouponListPage",                        // CouponMainRepo.getAllStoreCouponList (store coupons on offer; MyCouponRoutes)
        "android_smartTagData",                  // SalePageRepo (product page: smart tags, ProductPageRoutes); TagCategoryRepo (tag category: its tags and products; CatalogueRoutes)
        "android_remoteConfig_getSidebarRefereeToggle", // SidebarRepo, SettingsRepository (the shop's referee toggle: ShopState.sidebarRefereeEnabled)
        "android_getStaffBoardList",             // SalePageRepo (product page: the staff board's related works, StaffBoardRoutes)
    ).map { it.lowercase() }.toSet()

    fun answer(request: Request): Reply {
        val body: Map<String, Any?> = if (request.method == "GET") {
            mapOf(
                "operationName" to request.query["operationName"],
                "query" to request.query["query"],
                "variables" to request.query["variables"]?.let { parse(JsonParser.parseString(it)) },
                "extensions" to request.query["extensions"]?.let { parse(JsonParser.parseString(it)) },
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            (request.json?.let { parse(it) } as? Map<String, Any?>) ?: throw ApiError(400, "GraphQL: no request body")
        }
        val name = body["operationName"] as String? ?: request.header("X-APOLLO-OPERATION-NAME")
        if (name == null || name.lowercase() !in operations) return ShopServer.notFound(request.copy(path = request.path + "#" + name))
        // Automatic persisted queries: the server keeps no documents, so it asks for the document.
        val text = body["query"] as String?
            ?: if ((body["extensions"] as? Map<*, *>)?.get("persistedQuery") != null) {
                // Unlike the automatic persisted query protocol, this stub never stores a document
                // under its hash. Every hash-only request gets this reply. A retry that sends the
                // document runs it without checking it against the hash. The error also lacks the
                // PERSISTED_QUERY_NOT_FOUND code in its extensions, which Apollo Server adds.
                return ok(mapOf("errors" to listOf(mapOf("message" to "PersistedQueryNotFound"))))
            } else throw ApiError(400, "GraphQL: no document")
        val document = GraphQLDocument(text)
        @Suppress("UNCHECKED_CAST")
        val variables = (body["variables"] as Map<String, Any?>?) ?: emptyMap()
        val operation = document.operation(name)
        // A mutation runs here even when it arrives by GET. The GraphQL-over-HTTP spec has servers
        // refuse a mutation sent over GET.
        val root = if (operation.type == "mutation") mutationRoot() else queryRoot(request)
        return try {
            // Any coded field error drops the whole data to null (see the catch below). The
            // GraphQL spec nulls only up to the nearest nullable parent and keeps the other
            // fields. The error here also carries no path or locations, which the spec asks for.
            ok(mapOf("data" to document.execute(operation.selections, root, variables)))
        } catch (e: GraphQLCodedError) {
            // A field that fails answers as the shop's GraphQL server does: no data, the error with its code.
            ok(mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message, "extensions" to mapOf("code" to e.code)))))
        }
    }

    /** A field that fails with the server's error [code] (the product page reads it, e.g. SALEPAGE_MAIN_INFO_ERROR). */
    class GraphQLCodedError(val code: String, message: String) : RuntimeException(message)

    private fun parse(element: JsonElement): Any? =
        ShopServer.gson.fromJson<Any?>(element, object : TypeToken<Any?>() {}.type)?.let { normalise(it) }

    /** Gson reads every number as Double; whole numbers become Int (or Long) as GraphQL sends them. */
    private fun normalise(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0) value.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it } else value
        is Map<*, *> -> value.entries.associate { it.key as String to normalise(it.value) }
        is List<*> -> value.map { normalise(it) }
        else -> value
    }

    private fun queryRoot(request: Request): Map<String, Any?> {
        val host = request.header("host") ?: "127.0.0.1"
        return mapOf(
            "appState" to mapOf(
                "webAPIStatus" to Resolver { mapOf("status" to state.appStatus, "offlineMessage" to state.offlineMessage) },
                "appEnableStatus" to Resolver { mapOf("isEnable" to state.appEnabled) },
                "mobileAppSettings" to Resolver { mobileAppSettings(host) },
                "cmsState" to Resolver { cmsState() },
                "memberCardLevelInfo" to Resolver { memberCardLevelInfo() },
            ),
            "welcomePage" to mapOf(
                "shopStaticSetting" to Resolver { mapOf("isThirdPartyBasedAuthEnabled" to false, "isThirdPartyAppSSOEnabled" to false) },
                "shopContractSetting" to Resolver { mapOf("isCRMEnabled" to true) },
                "shopContract" to Resolver { mapOf("isLocationMember" to false, "isMemberModule" to true) },
                "promoteCodeSetting" to Resolver { mapOf("isMGOEnabled" to false) },
                "referrerInfo" to Resolver { mapOf("name" to data.shopName) },
                "displayStoreListSetting" to Resolver { mapOf("isEnabled" to false) },
                "loginMemberStatus" to Resolver { mapOf("status" to if (state.loggedIn) "Login" else "Logout") },
                "appAnnouncementList" to Resolver { mapOf("actions" to data.announcements.map {
                    mapOf("code" to it.code, "message" to it.message, "announcementId" to it.id, "frequency" to it.frequency)
                }) },
                "forcedLogoutVersionList" to Resolver { mapOf("versionList" to data.forcedLogoutVersions.map { mapOf("message" to it.second, "version" to it.first) }) },
            ),
            "favorite" to Resolver { CatalogueRoutes.favorites(data, state) { salePageCard(it, host) } },
            "remoteConfig" to Resolver { remoteConfig(host) },
            "appInfo" to Resolver { mapOf("__typename" to "AndroidAppInfo", "packageName" to data.packageName, "isNonGooglePlay" to false) },
            "cmsTheme" to Resolver { args -> cmsTheme(args["pageName"] as String?, host, args["pageId"] as String?) },
            "shopECouponList" to Resolver { listOf(mapOf("eCouponList" to data.coupons.filter { state.couponsLeft(it) > 0 }.map {
                mapOf("name" to it.name, "typeDef" to "ECoupon", "couponTotalCount" to state.couponsLeft(it),
                    "startDateTime" to it.startMillis, "endDateTime" to it.endMillis)
            })) },
            "shopCategoryList" to Resolver { categoryList() },
            "shopCategoryListV2" to Resolver { args -> sidebarCategories(args["isMultiLayer"] == true, host) },
            "shopIntroduction" to Resolver { mapOf("shopName" to data.shopName, "promotionList" to data.promotions.map {
                mapOf("id" to it.id, "name" to it.title, "promotionTargetType" to "SalePage", "promotionTargetList" to it.productIds.map { id -> id.toString() },
                    "promotionConditionType" to "TotalPrice", "promotionConditionDiscountType" to "Amount")
            }) },
            "cmsSidebarInfo" to Resolver { mapOf("customLinkListMenu" to null, "activityMenu" to null,
                "customLinkListMenuSwitch" to false, "categoryMenuSwitch" to true, "activityMenuSwitch" to false) },
            "activityList" to Resolver { emptyList<Any>() },
            "rewardPointList" to Resolver { RewardPointRoutes.sidebarList() },
            "couponList" to Resolver { mapOf("feed" to data.coupons.filter { state.couponsLeft(it) > 0 }.map {
                mapOf("coupon" to mapOf("kind" to "ECoupon", "countLimit" to it.total.toString(), "usageLimit" to "1", "isEnabled" to "true"),
                    "startDate" to it.startMillis, "endDate" to it.endMillis)
            }) },
            "search" to Resolver { searchArgs -> mapOf(
                "suggestKeyword" to Resolver { args -> suggestKeywords(args["keyword"] as String?) },
                "hotKeyword" to Resolver { hotKeywords((searchArgs["maxCount"] as? Number)?.toInt()) },
                "product" to Resolver { searchProducts(searchArgs, host) },
                "category" to Resolver { CatalogueRoutes.searchCategories(data, searchArgs) },
                "payTypeAndShippingType" to Resolver { mapOf("__typename" to "PayTypeAndShippingTypeListResponse", "payTypes" to emptyList<Any>(), "shippingTypes" to emptyList<Any>()) },
            ) },
            "salePageList" to Resolver { args ->
                (args["productIds"] as? List<*>)?.mapNotNull { id -> (id as? Number)?.toLong()?.let { data.product(it) } }?.map { salePageCard(it, host) }
            },
            "shopCategory" to Resolver { args -> (args["categoryId"] as? Number)?.toInt()?.let { shopCategory(it, host) } },
            "layoutTemplate" to Resolver { emptyList<Any>() },
            "backInStock" to Resolver { args -> backInStock(args["memberCode"] as String?, host) },
            "salePage" to Resolver { args ->
                val id = args["salePageId"] as String?
                val product = id?.toLongOrNull()?.let { data.product(it) }
                    ?: throw GraphQLCodedError("SALEPAGE_MAIN_INFO_ERROR", "sale page $id not found")
                salePage(product, host)
            },
            // InfoModuleRecommend: the editor picks, the shop's articles
            "editorPickList" to Resolver { data.articles.map {
                mapOf("pubContentId" to it.id, "type" to "Article", "title" to it.title, "subTitle" to it.subtitle, "uuid" to "article-${it.id}",
                    "coverImageUrl" to "https://$host/images/article/${it.id}.png", "firmUrl" to null, "publishedDate" to it.publishedDate)
            } },
            // HotSaleRankingList: the best sellers (most units sold first), at most maxCount
            "hotSaleRankingList" to Resolver { args -> data.products.sortedByDescending { it.soldCount }
                .take((args["maxCount"] as? Number)?.toInt() ?: data.products.size).map { hotSaleEntry(it, host) } },
            "customUI" to Resolver { args -> customUI(args["screenType"] as String?, args["pageType"] as String?) },
            "boardModule" to Resolver { StaffBoardRoutes.boardModule(host) },
            "smartTag" to Resolver { mapOf("page" to Resolver { args ->
                if (args["pageType"] == "SalePage") ProductPageRoutes.smartTagPage(data, args["primaryKey"] as String?) else CatalogueRoutes.smartTagPage(data, args, host)
            }) },
            "page" to Resolver { MyCouponRoutes.couponListPage(data, state) },
            "productBrandPage" to Resolver { args -> CatalogueRoutes.brandPage(data, args["productBrandTagKey"] as String?, host) },
            "productBrandList" to Resolver { mapOf("sortedList" to data.brands.groupBy { it.name.first().uppercase() }.toSortedMap().map { (key, brands) ->
                mapOf("key" to key, "value" to brands.map {
                    mapOf("__typename" to "ProductBrandTag", "name" to it.name, "tagKey" to it.key, "logoImageUrl" to if (it.logo.isEmpty()) "" else "https://$host/images/${it.logo}")
                })
            }) },
        )
    }

    /**
     * The CMS pages: the main page ("index", as the app's CMS page asks for it, or "home") shows
     * the newest products, then each category's products; a custom or hidden page (pageId one of
     * HomeExtrasRoutes.customPages) shows its products under its title.
     */
    private fun cmsTheme(pageName: String?, host: String, pageId: String? = null): Map<String, Any?>? {
        val customPage = if (pageName?.lowercase() in setOf("custom", "hidden")) HomeExtrasRoutes.customPages[pageId] ?: return null else null
        if (customPage == null && pageName != null && pageName.lowercase() !in setOf("home", "index")) return null
        fun productData(product: Product) = salePageCard(product, host) + mapOf("statusDef" to "Normal", "salePageCode" to "SP${product.id}")
        val modules = if (customPage != null) listOf(Triple("ProductB", customPage.title, customPage.productIds.mapNotNull { data.product(it) })) else
            listOf(Triple("ProductA", "New arrivals", data.products.sortedByDescending { it.id })) +
            data.categories.filter { c -> data.products.any { it.categoryId == c.id } }
                .map { c -> Triple("ProductB", c.name, data.products.filter { it.categoryId == c.id }) }
        // The promotions as a one-column banner (BannerA) above the product groups, each picture
        // linking to its promotion page.
        val banner = if (customPage != null || data.promotions.isEmpty()) emptyList() else listOf(
            mapOf(
                "__typename" to "CmsThemeModule", "id" to "BannerA", "moduleIndex" to 0, "moduleKey" to "BannerA-0",
                "attributes" to mapOf(
                    "title" to mapOf("isTurnOn" to false, "isBuildIn" to false, "title" to ""),
                    "materials" to data.promotions.mapIndexed { i, promotion ->
                        mapOf("imagePath" to "banner/promotion-${promotion.id}.png", "mobileImageInfo" to mapOf("width" to BANNER_WIDTH, "height" to BANNER_HEIGHT),
                            "linkUrl" to "https://$host/promotion/${promotion.id}", "altText" to promotion.title, "itemIndex" to i)
                    },
                ),
                "data" to null,
            )
        )
        val center = banner + modules.mapIndexed { i, (type, title, products) ->
            val index = banner.size + i
            mapOf(
                "__typename" to "CmsThemeModule", "id" to type, "moduleIndex" to index, "moduleKey" to "$type-$index",
                "attributes" to mapOf("title" to mapOf("isTurnOn" to true, "isBuildIn" to false, "title" to title), "productCount" to products.size),
                "data" to Resolver { products.map { productData(it) } },
            )
        }
        return mapOf(
            "modules" to Resolver { args ->
                val part = args["part"] as String?
                val offset = (args["offset"] as? Number)?.toInt() ?: 0
                val list = if (part == "center") center else emptyList()
                val page = list.drop(offset).take(CMS_PAGE_SIZE)
                mapOf(
                    "data" to Resolver { page },
                    "paging" to mapOf("__typename" to "Paging", "next" to ((offset + page.size).takeIf { it < list.size } ?: NO_NEXT_PAGE),
                        "length" to page.size, "totalLength" to list.size),
                )
            },
            // The header (GetCmsHeaderQuery): the shop's full-screen ad, when it has one, and the
            // floating toolbox (HomeExtrasRoutes).
            "header" to mapOf("data" to listOf(mapOf("attributes" to (state.popupAd?.let { ad ->
                mapOf("fullScreenAds" to mapOf("materialId" to "FullScreenAds", "materialKey" to "FullScreenAds-0",
                    "materialList" to listOf(mapOf("title" to ad.title, "description" to ad.description, "imagePath" to ad.imagePath,
                        "link" to ad.link, "buttonText" to ad.buttonText, "displayDuration" to ad.displayDuration,
                        "imageInfo" to mapOf("width" to ad.width, "height" to ad.height), "backgroundColor" to ad.backgroundColor, "type" to ad.type))))
            } ?: emptyMap()) + mapOf("toolbox" to HomeExtrasRoutes.toolbox(data, host))))),
            "imageRoutePath" to "https://$host/images/",
            "pageMetaData" to mapOf("pageContent" to mapOf("pageTitle" to (customPage?.title ?: data.shopName), "pageDesc" to null)),
        )
    }

    /** A product card (the SalePage fragment). */
    private fun salePageCard(product: Product, host: String): Map<String, Any?> = mapOf(
        "__typename" to "SalePage",
        "salePageId" to product.id, "title" to product.title, "price" to product.price.toDouble(),
        "isDynamicPic" to false, "dynamicPicUrl" to null,
        "picList" to listOf("https://$host/images/salepage/${product.id}.png"),
        "picUrl" to "https://$host/images/salepage/${product.id}.png",
        "suggestPrice" to product.suggestPrice.toDouble(), "sellingStartDateTime" to null,
        "isSoldOut" to product.soldOut, "isComingSoon" to false, "soldOutActionType" to "BackInStockAlert",
        "sellingQty" to product.skus.sumOf { it.stock }, "priceDisplayType" to null, "pairsPrice" to null, "pairsPoints" to null,
        "displayTags" to emptyList<Any>(), "salePageGroup" to null,
        "promotionPrices" to emptyList<Any>(),
        "isRestricted" to false, "listingStartDateTime" to null, "isShowSellingStartDateTime" to false, "enableIsComingSoon" to false,
        "metafields" to null,
    )

    /** One entry of the hot-sale ranking, with the fields HotSaleRankingListQuery selects. */
    private fun hotSaleEntry(product: Product, host: String): Map<String, Any?> = mapOf(
        "salePageId" to product.id, "salePageTitle" to product.title, "picUrl" to "https://$host/images/salepage/${product.id}.png",
        "price" to product.price.toDouble(), "suggestPrice" to product.suggestPrice.toDouble(), "priceDisplayType" to null,
        "pairsPrice" to null, "pairsPoints" to null, "displayTags" to emptyList<Any>(), "promotionPrices" to emptyList<Any>(),
        "isRestricted" to false, "metafields" to null,
    )

    /** Product titles and category names that contain the keyword (ignoring case), at most ten. */
    private fun suggestKeywords(keyword: String?): Map<String, Any?> {
        val k = keyword?.trim().orEmpty()
        val terms = if (k.isEmpty()) emptyList() else
            (data.products.map { it.title } + data.categories.map { it.name }).filter { it.contains(k, ignoreCase = true) }.distinct().take(10)
        return mapOf("suggestKeywords" to terms.map { mapOf("termText" to it) })
    }

    /** The hot keywords: the best sellers' titles (most units sold first), at most [maxCount]. */
    private fun hotKeywords(maxCount: Int?): Map<String, Any?> =
        mapOf("keywords" to data.products.sortedByDescending { it.soldCount }.map { it.title }.take(maxCount ?: data.products.size))

    /**
     * The products whose titles contain the keyword (ignoring case; a keyword in double quotes is
     * matched without them), within queryOpts' price range, in queryOpts' order (Correlation: titles
     * that start with the keyword first) and paged by pagingOpts (offset, pageSize).
     */
    private fun searchProducts(args: Map<String, Any?>, host: String): Map<String, Any?> {
        val keyword = (args["keyword"] as String?)?.trim().orEmpty().removeSurrounding("\"")
        val options = args["queryOpts"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val paging = args["pagingOpts"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val min = (options["minPrice"] as? Number)?.toDouble()
        val max = (options["maxPrice"] as? Number)?.toDouble()
        val matched = if (keyword.isEmpty()) emptyList() else data.products.filter { it.title.contains(keyword, ignoreCase = true) }
            .filter { (min == null || it.price >= min) && (max == null || it.price <= max) }
        val ordered = when (options["order"] as String?) {
            "Newest" -> matched.sortedByDescending { it.listedAt }
            "Sales" -> matched.sortedByDescending { it.soldCount }
            "PriceLowToHigh" -> matched.sortedBy { it.price }
            "PriceHighToLow" -> matched.sortedByDescending { it.price }
            else -> matched.sortedBy { if (it.title.startsWith(keyword, ignoreCase = true)) 0 else 1 }
        }
        val offset = (paging["offset"] as? Number)?.toInt() ?: 0
        val page = ordered.drop(offset).take((paging["pageSize"] as? Number)?.toInt() ?: ordered.size)
        return mapOf(
            "__typename" to "SearchResultResponse",
            "salePageList" to page.map { salePageCard(it, host) + ("__typename" to "SalePageFromSearch") },
            "priceRange" to if (matched.isEmpty()) null else mapOf("__typename" to "PriceRangeFromSearch",
                "min" to matched.minOf { it.price }.toDouble(), "max" to matched.maxOf { it.price }.toDouble()),
            "paging" to mapOf("__typename" to "Paging", "next" to ((offset + page.size).takeIf { it < ordered.size } ?: NO_NEXT_PAGE),
                "length" to page.size, "totalLength" to ordered.size),
            "provider" to "Shop", "copyrightNotice" to "", "tags" to null,
        )
    }

    /** A category and its sub-categories' products, ordered, filtered by price and paged by startIndex/maxCount. */
    private fun shopCategory(categoryId: Int, host: String): Map<String, Any?>? {
        // Category 0 is the whole shop (a brand page's "all").
        val category = data.categories.firstOrNull { it.id == categoryId } ?: if (categoryId == 0) Category(0, data.shopName) else return null
        val ids = setOf(categoryId) + data.categories.filter { it.parentId == categoryId }.map { it.id }
        val products = if (categoryId == 0) data.products else data.products.filter { it.categoryId in ids }
        return mapOf(
            "productCardAttribute" to mapOf("isFavButtonVisible" to true, "isShoppingCartButtonVisible" to true, "isSoldCountVisible" to false, "imgRatio" to "1:1"),
            // The category page's navigation (Android_getSalePageCategoryListWithCMSQuery): the path from the top
            // category, the sub-categories and the tree of the top category; the filter's shop attributes are on.
            "categoryMetaData" to mapOf(
                "categoryFilter" to mapOf("isEnableShopAttribute" to true),
                "categoryModules" to listOf(
                    mapOf("moduleIndex" to 0, "moduleType" to "CategoryBreadcrumbs", "isShowOnMobile" to true, "displayRowNumber" to null),
                    mapOf("moduleIndex" to 1, "moduleType" to "CategoryTags", "isShowOnMobile" to true, "displayRowNumber" to 1),
                ),
            ),
            "breadcrumbs" to categoryPath(category).mapIndexed { level, c -> mapOf("categoryId" to c.id, "categoryName" to c.name, "categoryLevel" to level + 1) },
            "subCategoryTags" to data.categories.filter { it.parentId == categoryId }.map { mapOf("categoryId" to it.id, "categoryName" to it.name, "categoryLevel" to categoryPath(category).size + 1) },
            "isCuratorable" to true,
            "tree" to categoryTree(categoryPath(category).first()),
            "promotionList" to data.promotions.filter { p -> products.any { it.id in p.productIds } }.map {
                mapOf("__typename" to "Promotion", "id" to it.id, "name" to it.title, "description" to it.title,
                    "startTime" to null, "endTime" to null, "promotionConditionDiscountType" to "Amount",
                    "promotionConditionType" to "TotalPrice", "isPromotionEngine" to true,
                    "rules" to listOf("${data.currency} ${it.discount} off every ${data.currency} ${it.threshold}"))
            },
            "salePageList" to Resolver { args ->
                val orderBy = (args["orderBy"] as String?)?.takeIf { it.isNotEmpty() } ?: "Curator"
                val min = (args["minPrice"] as? Number)?.toDouble()
                val max = (args["maxPrice"] as? Number)?.toDouble()
                val ordered = when (orderBy) {
                    "Newest" -> products.sortedByDescending { it.listedAt }
                    "Sales" -> products.sortedByDescending { it.soldCount }
                    "PriceLowToHigh" -> products.sortedBy { it.price }
                    "PriceHighToLow" -> products.sortedByDescending { it.price }
                    else -> products
                }.filter { CatalogueRoutes.matchesTagFilters(data, it, args["tagFilters"]) }
                val tags = if (args["origin"] == "BrandPage") CatalogueRoutes.productTags(data, ordered) else null
                val filtered = ordered.filter { (min == null || it.price >= min) && (max == null || it.price <= max) }
                val start = (args["startIndex"] as? Number)?.toInt() ?: 0
                val count = (args["maxCount"] as? Number)?.toInt() ?: filtered.size
                mapOf(
                    "__typename" to "SalePageListResponse", "dataSource" to "Shop", "listModeDef" to "Grid", "orderByDef" to orderBy,
                    "salePageList" to filtered.drop(start).take(count).map { salePageCard(it, host) },
                    "shopCategoryId" to category.id, "shopCategoryName" to category.name, "statusDef" to "Normal",
                    "totalSize" to filtered.size,
                    "priceRange" to mapOf("max" to ordered.maxOfOrNull { it.price }?.toDouble(), "min" to ordered.minOfOrNull { it.price }?.toDouble()),
                    "tags" to tags,
                )
            },
        )
    }

    /** The categories from the top one down to [category]. */
    private fun categoryPath(category: Category): List<Category> =
        generateSequence(category) { c -> data.categories.firstOrNull { it.id == c.parentId } }.toList().reversed()

    /** [category] and its sub-categories, as the category tree of the category page (id, sort, name, childCategories). */
    private fun categoryTree(category: Category): Map<String, Any?> = mapOf(
        "id" to category.id, "sort" to data.categories.indexOf(category), "name" to category.name,
        "childCategories" to data.categories.filter { it.parentId == category.id }.map { categoryTree(it) },
    )

    /** A product page: its SKUs (one "size" property each), prices over the SKUs, images, shipping and payment. */
    private fun salePage(product: Product, host: String): Map<String, Any?> {
        val category = data.categories.firstOrNull { it.id == product.categoryId }
        val prices = product.skus.map { it.price.toDouble() }
        val hasSku = product.skus.size > 1 || product.skus.any { it.name.isNotEmpty() }
        val promotions = data.promotions.filter { product.id in it.productIds }
        return mapOf("mainInfo" to mapOf(
            "id" to product.id, "shopId" to data.shopId, "shopName" to data.shopName,
            "shopCategoryId" to product.categoryId, "categoryName" to category?.name,
            "title" to product.title, "shortDescription" to product.title, "subDescript" to "",
            "suggestPrice" to product.suggestPrice.toDouble(), "price" to product.price.toDouble(),
            "minSuggestPrice" to product.suggestPrice.toDouble(), "minPrice" to prices.minOrNull(),
            "maxSuggestPrice" to product.suggestPrice.toDouble(), "maxPrice" to prices.maxOrNull(),
            "sellingStartDateTime" to null,
            "imageList" to listOf(mapOf("picUrl" to "https://$host/images/salepage/${product.id}.png", "type" to "SalePage", "skuPropertyNameSet" to null)),
            "displayTags" to emptyList<Any>(), "mainImageVideo" to null,
            "hasSKU" to hasSku,
            "statusDef" to if (product.soldOut) "SoldOut" else "Normal",
            "skuPropertySetList" to product.skus.map {
                mapOf("goodsSKUId" to it.id, "propertySet" to it.name, "saleProductSKUId" to it.id,
                    "onceQty" to minOf(it.stock, MAX_ONCE_QTY), "propertyNameSet" to it.name, "isShow" to true,
                    "price" to it.price.toDouble(), "suggestPrice" to product.suggestPrice.toDouble(), "cartonQty" to 1)
            },
            "saleProductSKUIdList" to product.skus.map { it.id },
            "pointsPayPairsList" to emptyList<Any>(),
            "isShareToBuy" to false,
            "majorList" to listOf(mapOf(
                "skuList" to listOf(mapOf("title" to "Option", "displayPropertyName" to "Option",
                    "propertyList" to product.skus.map { mapOf("name" to it.name, "propertySet" to it.name, "propertyNameSet" to it.name) })),
                // A regular-order product ships by regular order (type 7), at the periods its buyer chooses from.
                "shippingTypeDef" to if (product.regularOrder != null) 7 else 1, "shippingDate" to null, "shippingWaitingDays" to null, "shippingEndDate" to null,
                "orderFrequencySelectionDesc" to product.regularOrder?.let { "Every ${it.periods.joinToString(" or ")} days" }, "pickupPeriodDays" to null, "productTypeDef" to "Normal", "virtualProductDisplayTypeDef" to null,
            )),
            "salePageGiftList" to ProductPageRoutes.gifts(data, product.id, host),
            "payProfileTypeDefList" to listOf("CreditCardOnce", "StoredValue"),
            "payProfileTypeList" to listOf(
                mapOf("limitedBanks" to null, "displayString" to "Credit card", "payProfileTypeDef" to "CreditCardOnce", "description" to null, "declaration" to null, "extraInfo" to null),
                mapOf("limitedBanks" to null, "displayString" to "Stored value", "payProfileTypeDef" to "StoredValue", "description" to null, "declaration" to null, "extraInfo" to null),
            ),
            "shippingTypeList" to listOf(mapOf("id" to 1, "shippingProfileTypeDef" to "Home", "displayString" to "Home delivery", "feeTypeDef" to "Fixed")),
            // A product sold out in every SKU takes back-in-stock alerts.
            "soldOutActionType" to if (product.soldOut) "BackInStockAlert" else "NoRestock",
            "isComingSoon" to false,
            "salePageGroup" to null,
            "isRestricted" to false,
            "isSalePageBundle" to (product.id in ProductExtrasRoutes.BUNDLES),
            "hiddenCodeOrSalePageId" to product.id.toString(),
            // the extra query's main info
            "installmentList" to emptyList<Any>(),
            "isShowSoldQty" to true, "soldQty" to product.soldCount,
            "isShowStockQty" to true,
            "isShowTradesOrderList" to false, "tradesOrderListUri" to null,
            "isDisplayExcludeECouponDiscount" to false,
            "promotions" to promotions.map {
                mapOf("promotionId" to it.id, "name" to it.title, "isPromotionEngine" to true, "typeDef" to "DiscountReachPriceWithFreeGift",
                    "targetRegionTypeDef" to "All", "discountTypeDef" to "Amount", "startDateTime" to ProductPageRoutes.OPEN_FROM, "endDateTime" to ProductPageRoutes.OPEN_UNTIL,
                    "salePagePromotionLabel" to it.title, "promotionTargetMemberTierList" to emptyList<Any>(),
                    "promotionEngineMemberCollectionId" to null, "promotionEngineTargetMemberType" to null, "displaySetting" to null)
            },
            "eCoupons" to ProductPageRoutes.eCoupons(data),
            "freeShippingTypeTag" to mapOf("hasFreeShippingTypeTag" to false, "bestFreeShippingTypeTag" to null),
            "purchaseExtraAmountThresholdV2" to null, "isPurchaseExtra" to false,
            "salePageKindDef" to "Normal", "canOverseaShipping" to false, "isAPPOnlyPromotion" to false,
            "isEnableBookingPickupDate" to false, "prepareDays" to 0,
            "availablePickupStartDateTime" to null, "availablePickupEndDateTime" to null,
            "locationId" to 0, "serviceType" to null,
            "promotionSkuPrices" to emptyList<Any>(),
            "listingStartDateTime" to null, "isShowSellingStartDateTime" to false, "enableIsComingSoon" to false,
        ),
            "subInfo" to mapOf(
                "moreInfo" to mapOf("salePageId" to product.id.toString(), "saleProductId" to product.id, "saleProductTitle" to product.title,
                    "saleProductDescContent" to "<p>${product.title}</p>"),
                "moreInfoVideo" to null,
                "notKeyPropertyList" to listOf(mapOf("title" to "Category", "contentList" to listOfNotNull(category?.name))),
            ),
            // The shop's best sellers other than this product.
            "hotList" to data.products.filter { it.id != product.id }.sortedByDescending { it.soldCount }.take(HOT_LIST_SIZE).let { hot ->
                mapOf("data" to hot.map {
                    mapOf("salePageId" to it.id, "title" to it.title, "picUrl" to "https://$host/images/salepage/${it.id}.png",
                        "price" to it.price.toDouble(), "suggestPrice" to it.suggestPrice.toDouble(), "priceDisplayType" to null,
                        "pairsPrice" to null, "pairsPoints" to null, "displayTags" to emptyList<Any>(), "promotionPrices" to emptyList<Any>())
                }, "count" to hot.size)
            },
            "layoutTemplate" to emptyList<Any>(),
            "regularSalePageSetting" to product.regularOrder?.let {
                mapOf("deliverPeriodList" to it.periods, "maxDeliverCount" to it.maxDeliverCount, "regularOrderProvider" to (state.regularOrderProvider ?: it.provider), "salePageOption" to it.option)
            },
            "salePageRelatedCategory" to category?.let { c ->
                val hierarchy = listOfNotNull(data.categories.firstOrNull { it.id == c.parentId }, c)
                mapOf("salePageId" to product.id, "mirrorShopCategoryList" to emptyList<Any>(),
                    "majorShopCategory" to mapOf("categoryId" to c.id, "categoryName" to c.name,
                        "categoryHierarchy" to hierarchy.mapIndexed { i, h -> mapOf("id" to h.id, "name" to h.name, "level" to i + 1) }))
            },
            "salePageRelatedProductBrand" to mapOf("productBrandTags" to emptyList<Any>()),
            "salePageListingAdditionalInfo" to mapOf(
                "isLoyaltyPointExcluded" to false, "specChartData" to null,
                "promotionInfoList" to promotions.map { mapOf("id" to it.id, "promotionType" to "PromotionEngine", "label" to it.title, "memberCollectionId" to null) },
            ),
            "salePageListingAddOnsInfo" to ProductExtrasRoutes.addOns(data, product.id, host),
            // the real-time query: prices over the SKUs, status and each SKU's stock
            "realTimeData" to mapOf(
                "suggestPrice" to product.suggestPrice.toDouble(), "price" to product.price.toDouble(),
                "minPrice" to prices.minOrNull(), "minSuggestPrice" to product.suggestPrice.toDouble(),
                "maxPrice" to prices.maxOrNull(), "maxSuggestPrice" to product.suggestPrice.toDouble(),
                "statusDef" to if (product.soldOut) "SoldOut" else "Normal",
            ),
            "sellingQty" to product.skus.map { mapOf("stockQty" to it.stock) },
        )
    }

    /** The sidebar's category tree, as one- or multi-layer items; a category's picture is its first product's. */
    /** A category's picture path comes without a scheme, as the app prefixes "https:" to it. */
    private fun sidebarCategories(multiLayer: Boolean, host: String): Map<String, Any?> {
        val type = if (multiLayer) "MultiLayerCategoryListItem" else "CategoryListItem"
        fun item(c: Category, sort: Int): Map<String, Any?> {
            val children = data.categories.filter { it.parentId == c.id }
            val parent = data.categories.firstOrNull { it.id == c.parentId }
            val picture = data.products.firstOrNull { p -> p.categoryId == c.id || children.any { it.id == p.categoryId } }
            return mapOf(
                "__typename" to type, "id" to c.id, "name" to c.name, "isParent" to children.isNotEmpty(),
                "level" to if (parent == null) 1 else 2, "parentId" to c.parentId, "parentName" to parent?.name, "sort" to sort,
                "picUrl" to picture?.let { "//$host/images/salepage/${it.id}.png" }, "displayType" to "Text", "isSystemCategory" to false,
                "childList" to children.mapIndexed { i, child -> item(child, i + 1) },
            )
        }
        val top = data.categories.filter { it.parentId == 0 }
        return mapOf("count" to top.size, "categoryList" to top.mapIndexed { i, c -> item(c, i + 1) })
    }

    /** The category tree: top categories with their children, each in the data set's order. */
    private fun categoryList(): Map<String, Any?> {
        fun item(c: Category, sort: Int): Map<String, Any?> {
            val children = data.categories.filter { it.parentId == c.id }
            val parent = data.categories.firstOrNull { it.id == c.parentId }
            return mapOf(
                "__typename" to "CategoryList", "id" to c.id, "name" to c.name, "isParent" to children.isNotEmpty(),
                "level" to if (parent == null) 1 else 2, "parentId" to c.parentId, "parentName" to parent?.name, "sort" to sort,
                "childList" to children.mapIndexed { i, child -> item(child, i + 1) },
            )
        }
        val top = data.categories.filter { it.parentId == 0 }
        return mapOf("count" to top.size, "categoryList" to top.mapIndexed { i, c -> item(c, i + 1) })
    }

    private fun mutationRoot(): Map<String, Any?> = mapOf(
        "subscribeBackInStock" to Resolver { args -> mapOf("message" to backInStockChange(args, subscribe = true)) },
        "deleteBackInStock" to Resolver { args -> mapOf("message" to backInStockChange(args, subscribe = false)) },
    )

    /** Subscribes to (or cancels) a sold-out SKU's back-in-stock alert for the signed-in member: "success" or "fail". */
    private fun backInStockChange(args: Map<String, Any?>, subscribe: Boolean): String {
        val input = args["input"] as? Map<*, *> ?: return "fail"
        if (!state.loggedIn || input["memberCode"] != data.member.memberCode) return "fail"
        val skuId = (input["skuId"] as? String)?.toLongOrNull() ?: return "fail"
        val product = data.productOfSku(skuId) ?: return "fail"
        if (product.id.toString() != input["salePageId"]) return "fail"
        return synchronized(state) {
            if (subscribe) {
                if (data.sku(skuId)!!.stock > 0 || skuId in state.backInStock) "fail"
                else { state.backInStock[skuId] = System.currentTimeMillis(); "success" }
            } else {
                if (state.backInStock.remove(skuId) == null) "fail" else "success"
            }
        }
    }

    /** The member's back-in-stock subscriptions, newest first; another member code sees none. */
    private fun backInStock(memberCode: String?, host: String): Map<String, Any?> {
        val subscribed = if (state.loggedIn && memberCode == data.member.memberCode) synchronized(state) { state.backInStock.entries.toList() } else emptyList()
        fun sku(skuId: Long, time: Long?): Map<String, Any?> {
            val sku = data.sku(skuId)!!
            val product = data.productOfSku(skuId)!!
            return mapOf(
                "id" to sku.id.toString(), "salePageId" to product.id, "salePageTitle" to product.title, "propertyName" to sku.name,
                "price" to sku.price, "suggestPrice" to product.suggestPrice, "imageList" to listOf("https://$host/images/salepage/${product.id}.png"),
                "subscribedTime" to time, "isSoldOut" to (sku.stock == 0), "soldOutActionType" to "BackInStockAlert",
                "salePageCode" to "SP${product.id}", "salePageStatusDef" to "Normal", "priceDisplayType" to null,
                "pairsPrice" to null, "pairsPoints" to null, "displayTags" to emptyList<Any>(), "promotionPrices" to emptyList<Any>(), "metafields" to null,
            )
        }
        val all = subscribed.sortedByDescending { it.value }.map { sku(it.key, it.value) }
        return mapOf(
            "totalSubscribedCount" to subscribed.size,
            "subscribedSku" to Resolver { args ->
                val salePageId = args["salePageId"] as String?
                val list = if (salePageId == null) all else all.filter { it["salePageId"].toString() == salePageId }
                mapOf("skuList" to list, "paging" to mapOf("next" to NO_NEXT_PAGE, "length" to list.size, "totalLength" to list.size))
            },
        )
    }

    private fun mobileAppSettings(host: String) = mapOf(
        "isEnabledMultiLayerCategory" to data.categories.any { it.parentId != 0 },
        "cdnDomain" to host,
        "officialShopAvailable" to true,
        "officialShopDomain" to host,
        "isForcedOfficialDomain" to false,
        "mobileDomain" to host,
        "isFBFanPageWebView" to false,
        "isAntiFraud" to false,
        "soldOutType" to 0,
        "isEnabledCartPreview" to true,
        "serviceTypeList" to emptyList<Any>(),
        "isEnabledDefaultRetailStorePage" to false,
        "isEnableAddMultipleQuantities" to true,
        "isPassOuterMemberCode" to false,
        "isEnabledBackInStockAlert" to data.products.any { it.soldOut },
        "enableCmsModuleTypes" to listOf("Carousel", "ProductList", "Category"),
        "isPriceOnTop" to false,
        "isEnableComingSoon" to false,
        "isEnableShoppingCartV2" to false,
        "isEnabledCartP1Guest" to false,
        "salePageGroupSetting" to mapOf("isEnableSalePageGroup" to false, "iconStyle" to "Circle", "showType" to "Normal"),
        "isAlwaysUpdateBarCodeValue" to false,
        "isSuggestPriceShowPrice" to data.products.any { it.suggestPrice > it.price },
        "isShowStoreCreditInfo" to false,
        "isHiddenMemberBarcode" to false,
        "extendInfo" to mapOf("stripeConfiguration" to null),
        "isVerifyCellphoneBeforeGetOuterId" to false,
        "isEnableCommentAfterLogin" to false,
    )

    private fun cmsState() = mapOf(
        "result" to true,
        "themeColorInfo" to mapOf("primaryColor" to "#1B5E20", "secondaryColor" to "#FFFFFF"),
        "globalStyleData" to mapOf("fontSize" to "M"),
        "errorMessage" to null,
        "isShowTagCategory" to false,
    )

    private fun memberCardLevelInfo() = mapOf(
        "levelList" to (1..3).map { level ->
            mapOf(
                "level" to level,
                "cmsState" to mapOf("themeColorInfo" to mapOf("primaryColor" to "#1B5E20"), "globalStyleData" to mapOf("fontSize" to "M")),
                "homePageMemberCardModule" to null,
            )
        },
    )

    private fun remoteConfig(host: String) = mapOf(
        "__typename" to "AndroidRemoteConfig",
        "isBrandIdentityFixed" to false,
        "isBoardModuleEnabled" to false,
        "isPersistedQueryEnabled" to false,
        "sessionManagement" to mapOf("isEnable" to false, "checkItems" to emptyList<Any>()),
        "isReCaptchaEnabled" to false,
        "isInAppUpdateEnabled" to false,
        "isNonHttpsExternalBrowserEnabled" to false,
        "appProxyLogger" to mapOf("isEnable" to false, "domain" to host, "eventConfig" to mapOf("clearText" to mapOf("isEnable" to false)), "acceptEvents" to emptyList<Any>()),
        "isDefaultPreciseSearch" to false,
        "isSmartTagEnabled" to false,
        "searchConfig" to mapOf("orderByList" to listOf("Curator", "Newest", "Sales", "PriceLowToHigh", "PriceHighToLow")),
        "isThirdPartyLoginWithCCTEnable" to false,
        "isStoreStockEnabled" to true,
        "cmsExtendedSettings" to mapOf(
            "homePageMemberCardModuleEnabled" to false,
            "cmsHeaderALayoutType" to "Default",
            "pinnedFABAnimationEnabled" to false,
            "zendeskFABConfig" to mapOf("isEnable" to false, "channelKey" to null),
            "cmsAutoRotateTimer" to 5.0,
            "isCustomerServiceFABWebOnly" to false,
            "chatBotConfig" to mapOf("isEnable" to false, "vendor" to null, "vendorToken1" to null, "vendorToken2" to null, "extensionMarketplaceUrl" to null),
        ),
        "updateCurrencyRateConfig" to mapOf("shouldFrequentlyUpdate" to false, "intervalSec" to 3600),
        "monitorLaunchTimeConfig" to mapOf("isEnable" to false, "warningThreshold" to 3000, "criticalThreshold" to 6000),
        "monitorApiResponseTimeConfig" to mapOf("isEnabledForUnexcludedAppVersions" to false, "androidExcludedAppVersions" to emptyList<Any>(), "warningThreshold" to 3000, "criticalThreshold" to 6000),
        "outfitModuleConfig" to mapOf("isEnabled" to false, "module" to "", "metaData" to emptyList<Any>()),
        "dcForceWebViewList" to null,
        "quasaTraConfig" to mapOf("isNativeJmespathEnable" to false),
        // The shop's social sign-in buttons: LINE when a test turns it on (ShopState.lineLoginEnabled).
        "loginDisplayConfig" to mapOf(
            "isEnableFaceBookLogin" to false, "isEnableLineLogin" to state.lineLoginEnabled,
            "isFacebookVerifyCellphone" to true, "isLineVerifyCellphone" to true,
        ),
        "isSidebarRefereeEnabled" to state.sidebarRefereeEnabled,
    )

    /** The home screen's bars and the sidebar, as custom UI pages; the cart icon's badge counts the cart. */
    private fun customUI(screenType: String?, pageType: String?): Map<String, Any?> {
        fun icon(id: String, index: Int, name: String, action: String, badge: String = "Disable", badgeSource: String = "None") = mapOf(
            "sectionType" to if (screenType == "SideBar") "SideBarIcon" else "BottomBarIcon",
            "sectionId" to id,
            "sectionIndex" to index,
            "sectionAttribute" to mapOf("notificationBadge" to badge, "iconColor" to "#1B5E20"),
            "data" to mapOf(
                "__typename" to "CustomUIBarIconData",
                "action" to action,
                "actionMeta" to null,
                "icon" to null,
                "iconName" to name,
                "customIcon" to null,
                "customName" to null,
                "notificationBadgeSource" to badgeSource,
            ),
        )
        val pages = when (screenType) {
            "Home" -> listOf(
                mapOf(
                    "configVersion" to 1, "pageId" to "home-header", "pageType" to "Header", "layoutType" to "TopBarDefault",
                    "layoutStructure" to mapOf("left" to listOf("logo"), "center" to listOf("search"), "right" to listOf("cart"), "top" to null, "bottom" to null),
                    "pageAttribute" to mapOf("backgroundColor" to "#FFFFFF"),
                    "sections" to listOf(
                        mapOf("sectionType" to "ShopLogo", "sectionId" to "logo", "sectionIndex" to 0, "sectionAttribute" to null,
                            "data" to mapOf("__typename" to "CustomUIShopLogoData", "customShopLogoUrl" to null)),
                        mapOf("sectionType" to "SearchBar", "sectionId" to "search", "sectionIndex" to 1, "sectionAttribute" to null,
                            "data" to mapOf("__typename" to "CustomUISearchBarData", "action" to "NavToSearchPage")),
                        icon("cart", 2, "ShoppingCart", "NavToShoppingCart", "Count", "ShoppingCart"),
                    ),
                ),
                mapOf(
                    "configVersion" to 1, "pageId" to "home-footer", "pageType" to "Footer", "layoutType" to "BottomBar",
                    "layoutStructure" to null,
                    "pageAttribute" to mapOf("backgroundColor" to "#FFFFFF"),
                    "sections" to listOf(
                        icon("home", 0, "Home", "NavToHome"),
                        icon("search", 1, "Search", "NavToSearchPage"),
                        icon("cart", 2, "ShoppingCart", "NavToShoppingCart", "Count", "ShoppingCart"),
                        icon("coupon", 3, "Coupon", "NavToCoupon", "Dot", "Coupon"),
                        icon("member", 4, "Member", "NavToMember"),
                    ),
                ),
            )
            "SideBar" -> listOf(
                mapOf(
                    "configVersion" to 1, "pageId" to "sidebar-frequently-used", "pageType" to "FrequentlyUsed", "layoutType" to "FrequentlyUsedDefault",
                    "layoutStructure" to null, "pageAttribute" to null,
                    "sections" to listOf(
                        icon("favorite", 0, "Favorite", "NavToFavorite"),
                        icon("history", 1, "History", "NavToHistory"),
                        icon("discount", 2, "Discount", "NavToDiscount"),
                        icon("announce", 3, "Announce", "NavToAnnounce"),
                    ),
                ),
            )
            else -> emptyList()
        }
        return mapOf(
            "apiVersion" to 1,
            "screenType" to (screenType ?: "Home"),
            "pages" to Resolver { args ->
                val type = args["pageType"] as String? ?: pageType
                if (type == null) pages else pages.filter { it["pageType"] == type }
            },
        )
    }
}
