/*
 * Checks that each CMS module parser turns one module response into exactly one wrapper, or none,
 * whose data the page shows. A response holds a module type, a key, attributes read from JSON by
 * NyBffJson's gson, and sometimes extra data. Most tests build the response through the module
 * helper. The catering and buy-again tests pass their reservations or purchased products as the
 * response's fourth argument, and the reservation-orders test passes its orders to the parser's
 * constructor. The last test starts one step earlier, turning a GraphQL CmsModule fragment into a
 * response with toCmsModuleResponse.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.catering.CateringReservationAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.catering.CateringReservationOrdersAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.product.BuyAgainProductAAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.product.ProductAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.banner.BannerAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.quickentry.QuickEntryAttributeResponse
import com.torlanix.data.bffmodel.cms.toCmsModuleResponse
import com.torlanix.cms.CmsType
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.graphql.api.Android_reservationOrderListQuery as R
import java.math.BigDecimal
import com.torlanix.data.bffmodel.cms.attribute.search.SearchAttributeResponse
import com.torlanix.data.bffmodel.cms.attribute.thirdparty.ThirdPartyAAttributesResponse
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.Android_getCmsCateringReservationQuery as Q
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The CMS page turns each module's attributes into the items it shows.
 */
@RunWith(RobolectricTestRunner::class)
class CmsModuleParserTest {

    /**
     * Reads json into cls with the shared NyBffJson gson and wraps it under the fixed key "key1".
     * The extra-data type Nothing means these responses carry only attributes, so tests that need
     * extra data build CmsModuleResponse directly.
     */
    private fun <A> module(type: CmsModuleEnum, json: String, cls: Class<A>) =
        CmsModuleResponse<A, Nothing>(type, "key1", NyBffJson.gson.fromJson(json, cls))

    @Test
    fun searchModuleKeepsItsTitleSpacingAndHint() {
        // A title that is turned on, custom spacing with a top padding of 5, and a search hint, so
        // that every part has a value to check.
        val response = module(
            CmsModuleEnum.SearchA,
            """{"title":{"title":"Find","isTurnOn":true,"textStyle":{"fontColor":"#333333"}},
               "spaceInfo":{"spacingSetting":"custom","backgroundColor":"#EEEEEE","paddingTop":5},
               "searchInfo":{"type":"all","hint":"Search here"}}""",
            SearchAttributeResponse::class.java
        )
        // single() fails unless the parser returns exactly one wrapper.
        val wrapper = CmsSearchAParser().parse(response).single()

        assertEquals(CmsModuleEnum.SearchA, wrapper.moduleType)
        assertEquals("Search here", wrapper.data.searchItem.hint)
        assertEquals("Find", wrapper.data.title.title)
        assertTrue(wrapper.data.title.isTurnOn)
        assertEquals("custom", wrapper.data.cmsSpaceInfo.spacingSetting)
        // The JSON's 5 comes back as a nullable Double, hence the !! and an exact delta of 0.0.
        assertEquals(5.0, wrapper.data.cmsSpaceInfo.paddingTop!!, 0.0)
    }

    @Test
    fun searchModuleWithoutSettingsFallsBackToDefaults() {
        // With empty attributes, the parser still returns a wrapper, filled with an empty hint, a
        // title turned off and the "default" spacing.
        val wrapper = CmsSearchAParser()
            .parse(module(CmsModuleEnum.SearchA, "{}", SearchAttributeResponse::class.java)).single()

        assertEquals("", wrapper.data.searchItem.hint)
        assertFalse(wrapper.data.title.isTurnOn)
        assertEquals("default", wrapper.data.cmsSpaceInfo.spacingSetting)
    }

    @Test
    fun liveBuyModuleOpensItsPageMarkedAsApp() {
        val response = module(
            CmsModuleEnum.ThirdPartyA,
            """{"inputInfo":{"provider":"Livebuy","url":"https://live.example.com/room?id=3"}}""",
            ThirdPartyAAttributesResponse::class.java
        )
        // The provider "Livebuy" gives one wrapper whose url keeps the given URL and its id query.
        val liveBuy = CmsThirdPartyAParser().parse(response).single().data

        // The url is the failure message, so a failing run shows the URL that was built.
        assertTrue(liveBuy.url, liveBuy.url.contains("isApp=1"))
        // Only the prefix and the added isApp=1 are checked, not the separator between them.
        assertTrue(liveBuy.url.startsWith("https://live.example.com/room?id=3"))
    }

    @Test
    fun thirdPartyModuleOfAnotherProviderShowsNothing() {
        val response = module(
            CmsModuleEnum.ThirdPartyA,
            """{"inputInfo":{"provider":"Other","url":"https://x.example.com"}}""",
            ThirdPartyAAttributesResponse::class.java
        )
        // Any other provider yields an empty list, not a wrapper with empty data.
        assertTrue(CmsThirdPartyAParser().parse(response).isEmpty())
    }

    @Test
    fun cateringModuleListsTableReservationFirstAndOnlyBrandsWithStores() {
        // Two table brands, one of them with no stores, and one takeout brand whose store list
        // holds a null.
        val reservation = CateringReservation.from(
            Q.Reservation(
                tableReservationBrands = listOf(
                    Q.TableReservationBrand("1", "Noodles", "TableReservation", listOf(Q.Store("s1", "Main St"))),
                    Q.TableReservationBrand("2", "Closed", "TableReservation", emptyList()),
                ),
                takeoutOrDeliveryBrands = listOf(
                    Q.TakeoutOrDeliveryBrand("3", "Pizza", "TakeoutOrDelivery", listOf(null, Q.Store1("s2", "Harbour"))),
                ),
            )
        )
        val attributes = NyBffJson.gson.fromJson(
            """{"spaceInfo":{"backgroundType":"image","backgroundImage":{"imagePath":"/bg.png"}},
               "contentInfo":{"content":"Book a table"}}""",
            CateringReservationAttributesResponse::class.java
        )
        // The reservation rides along as the response's extra data.
        val response = CmsModuleResponse(CmsModuleEnum.CateringReservation, "key2", attributes, reservation)

        // The parser is given the image host to join with relative image paths.
        val module = CmsCateringReservationParser("https://img.example.com").parse(response).single().data

        // The table reservation service comes first, then takeout or delivery.
        assertEquals(
            listOf(CateringServiceType.TableReservation, CateringServiceType.TakeoutOrDelivery),
            module.reservationServiceList.map { it.serviceType }
        )
        // "Closed" has no stores, so it is dropped.
        assertEquals(listOf("Noodles"), module.reservationServiceList[0].brands.map { it.name })
        // The null store is skipped, leaving only "Harbour".
        assertEquals(listOf("Harbour"), module.reservationServiceList[1].brands.single().stores.map { it.name })
        assertEquals("https://img.example.com/bg.png", module.cmsSpaceInfo.backgroundImage?.imageUrl)
        assertEquals("Book a table", module.contentInfo.content)
        // The content JSON has no isTurnOn, so it reads as false.
        assertFalse(module.contentInfo.isTurnOn)
    }

    @Test
    fun reservationOrdersModuleKeepsOnlyComingOrders() {
        // Builds a waiting table order with the given id, timed at the epoch milliseconds `at`.
        // All other fields are fixed.
        fun table(id: String, at: Long) = R.ReservationOrder(
            "TableReservation",
            R.OrderInfo(
                "TableReservationOrder",
                R.OnTableReservationOrder(id, "Noodles", "TableReservation", null, NyTimestamp(BigDecimal(at)),
                    "waiting", "Main St", null, null, false, null, 2),
                null
            )
        )
        // The current time is read once, so the past and coming orders lie one hour before and
        // after the same instant.
        val now = System.currentTimeMillis()
        val response = module(
            CmsModuleEnum.CateringReservationOrders,
            """{"title":{"title":"My bookings","isTurnOn":true}}""",
            CateringReservationOrdersAttributesResponse::class.java
        )

        // The orders reach the parser through its constructor.
        val module = CmsCateringReservationOrdersParser(
            listOf(table("past", now - 3_600_000), table("coming", now + 3_600_000)), true
        ).parse(response).single().data

        // The order an hour in the past is dropped. Order entries are nullable, hence it?.id.
        assertEquals(listOf("coming"), module.orders.map { it?.id })
        assertFalse(module.title.isHide)
        // With no coming order (its only order is 1 ms in the past), the title is hidden even
        // though the attributes turn it on.
        assertTrue(CmsCateringReservationOrdersParser(listOf(table("past", now - 1)))
            .parse(response).single().data.title.isHide)
    }

    @Test
    fun buyAgainModuleShowsItsTitleOnlyWithPurchasedProducts() {
        val attributes = NyBffJson.gson.fromJson(
            """{"title":{"title":"Buy again","isTurnOn":true}}""", BuyAgainProductAAttributesResponse::class.java
        )
        val purchased = listOf(LatestPurchasedProduct.Product(salePageId = 42, title = "Tea", price = BigDecimal.TEN))

        val module = CmsBuyAgainProductAParser()
            .parse(CmsModuleResponse(CmsModuleEnum.BuyAgainProductA, "key3", attributes, purchased)).single().data
        // The same attributes with no purchased products.
        val empty = CmsBuyAgainProductAParser()
            .parse(CmsModuleResponse(CmsModuleEnum.BuyAgainProductA, "key3", attributes, emptyList<Any>())).single().data

        // The single purchased product passes through to the module.
        assertEquals(listOf("Tea"), module.products.map { it?.priceLabel })
        assertEquals("Buy again", module.title.title)
        assertTrue(module.title.isTurnOn)
        // With no purchased products, the title is turned off despite isTurnOn true in the
        // attributes.
        assertFalse(empty.title.isTurnOn)
    }

    @Test
    fun recommendationModuleKeepsItsProductSource() {
        // The page tells a recommendation module (loading cards, copyright footer) by its source.
        val response = module(
            CmsModuleEnum.ProductA,
            """{"title":{"title":"For you","isTurnOn":true},
               "productInfo":{"sourceType":"recommendationId","recommendPlatform":"jooii","displayCount":4}}""",
            ProductAttributesResponse::class.java,
        )
        // The source type "recommendationId" passes through unchanged.
        val group = CmsRecommendProductParser(moduleType = CmsModuleEnum.ProductA).parse(response).single().data
        assertEquals("recommendationId", group.productInfo?.sourceType)
    }

    @Test
    fun bannerShowsOnlyWhileAPictureIsInItsPeriod() {
        // The single picture's period lies in the past (2000-01-01 to 2000-01-02). Only
        // isPresetImage changes between the two calls.
        fun banner(isPreset: Boolean) = module(
            CmsModuleEnum.BannerA,
            """{"title":{"title":"Sale","isTurnOn":true},
               "materials":[{"imagePath":"b/1.png","linkUrl":"https://shop/x","isPresetImage":$isPreset,
                 "startDateTime":"2000-01-01T00:00:00Z","endDateTime":"2000-01-02T00:00:00Z",
                 "mobileImageInfo":{"width":600,"height":300}}]}""",
            BannerAttributesResponse::class.java,
        )
        // A preset picture shows even outside its period, so the title stays visible.
        val shown = CmsBannerAParser(CmsType.MainPage, "https://cdn/").parse(banner(true)).single().data
        assertFalse(shown.cmsTitle.isHide)
        assertEquals("https://cdn/b/1.png", shown.cmsBannerMaterial.single().imgUrl)
        assertEquals(300, shown.cmsBannerMaterial.single().imgHeight)

        // Turned off and past its period: the module hides and shows no picture.
        val hidden = CmsBannerAParser(CmsType.MainPage, "https://cdn/").parse(banner(false)).single().data
        assertTrue(hidden.cmsTitle.isHide)
        assertTrue(hidden.cmsBannerMaterial.isEmpty())
    }

    @Test
    fun quickEntryBackgroundPictureIsUnderThePageRoute() {
        val response = module(
            CmsModuleEnum.QuickEntryA,
            """{"spaceInfo":{"backgroundType":"image","backgroundImage":{"imagePath":"q/bg.png"}},
               "items":[{"title":"Stores","imagePath":"q/1.png"}]}""",
            QuickEntryAttributeResponse::class.java,
        )
        val quickEntry = CmsQuickEntryModuleParser("https://cdn/").parse(response).single().data

        assertEquals("https://cdn/q/1.png", quickEntry.quickEntryItems.single().pictureUrl)
        assertEquals("https://cdn/q/bg.png", quickEntry.cmsSpaceInfo.backgroundImage?.imageUrl)
    }

    @Test
    fun moduleFragmentsOfUnknownTypeOrWithoutAttributesAreDropped() {
        // Builds a fragment whose id names the module type. Attributes are wrapped in NyBffJson,
        // or left null. The data list holds one product entry and one null.
        fun fragment(id: String?, attributes: Any?) =
            CmsModule(attributes?.let { NyBffJson(it) }, listOf(NyBffJson(mapOf("salePageId" to 7)), null), id, 0, "k")

        // An id that matches no CmsModuleEnum gives no response.
        assertNull(fragment("NoSuchModule", mapOf<String, Any>()).toCmsModuleResponse())
        // A known type without attributes gives no response either.
        assertNull(fragment("ProductA", null).toCmsModuleResponse())
        // A product module's null data entries are skipped.
        val product = fragment("ProductA", mapOf("title" to mapOf("title" to "New"))).toCmsModuleResponse()!!
        assertEquals(CmsModuleEnum.ProductA, product.moduleType)
        // Of the two data entries, only the non-null one is kept.
        assertEquals(1, (product.data as List<*>).size)
    }
}
