/*
 * Loads CMS page layouts for one shop through GraphQL and turns them into a flat, ordered list of
 * module responses for display. Two entry points exist: queryWithHeader loads the first screen,
 * which holds header, member card and center modules. queryOnlyCenter loads later center pages by
 * offset. Before a center list is returned, each module passes through replaceCmsModuleList. That
 * step swaps buy-again and catering-reservation modules for versions filled with live data from
 * other calls, or drops them. GraphQL errors with a known theme code become a
 * DisplayCodeException.
 */
package com.torlanix.cms

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.cms.toCmsModuleResponse
import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse
import com.torlanix.data.bffmodel.cms.attribute.product.BuyAgainProductAAttributesResponse
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.graphql.api.Android_getCmsCateringReservationQuery
import com.torlanix.graphql.api.Android_reservationOrderListQuery
import com.torlanix.graphql.api.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.DataArguments
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.retrofit.graphql.getDataOrThrow
import com.torlanix.retrofit.graphql.onPythiaError
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * The constructor shopId is used for the CMS page and catering queries. The reservation order list
 * and latest-purchased calls read NyConfigV2.getShopId() instead.
 */
class CmsRepoV2 constructor(private val shopId: Int) {

    /**
     * Entry names are compared as strings with the "code" extension of a GraphQL error, so they
     * must match the server's codes exactly.
     */
    enum class CmsPageErrorCode {
        NO_THEME_CONFIG,
        CMS_THEME_ERROR,
    }

    /**
     * Builds a BFF display code from the fixed group "202", the given suffix and the CmsPage page
     * marker.
     */
    private fun getErrorDisplayCode(code: String): String {
        return ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.BFF,
            "202",
            code,
            ErrorDisplayCodeUtil.Page.CmsPage,
        )
    }

    @ExperimentalCoroutinesApi
    suspend fun fetchReservationOrderList(): com.apollographql.apollo.api.ApolloResponse<Android_reservationOrderListQuery.Data> {
        // The response is returned as is, with no error or data check.
        val query = Android_reservationOrderListQuery(NyConfigV2.getShopId())
        return GraphQLApiClient.query(query)
    }

    suspend fun getCmsCateringReservation(): CateringReservation {
        // Any failure, including getDataOrThrow throwing, yields an empty reservation instead of
        // an exception, so the catering module is still built.
        return try {
            val query = Android_getCmsCateringReservationQuery(shopId)
            val response = GraphQLApiClient.query(query)
            val data = response.getDataOrThrow()
            CateringReservation.from(data.catering?.reservation)
        } catch (throwable: Throwable) {
            CateringReservation(emptyList(), emptyList())
        }
    }

    suspend fun getLatestPurchasedList(count: Int): List<LatestPurchasedProduct.Product> {
        return try {
            val response = WebApiClient.getLatestPurchasedList(
                NyConfigV2.getShopId(),
                count,
            )
            // Products are returned only for API0001. Any other return code, null data or thrown
            // error gives an empty list, and the buy-again replacer then drops its module.
            when (ReturnCodeType.from(response.returnCode)) {
                ReturnCodeType.API0001 -> {
                    response.data ?: emptyList()
                }
                else -> {
                    emptyList()
                }
            }
        } catch (error: Throwable) {
            emptyList()
        }
    }

    suspend fun getMemberCollectionIds(): List<String> {
        // A new MemberCollectionRepo is created on each call.
        return MemberCollectionRepo().fetchMemberCollectionIds()
    }

    private fun getDisplayCodeException(errors: List<Error>): DisplayCodeException? {
        // Only the first error's "code" extension is read. Unknown or absent codes give null, so
        // the caller does not throw for them.
        return when (errors[0].extensions?.get("code") as String?) {
            CmsPageErrorCode.NO_THEME_CONFIG.name -> DisplayCodeException(getErrorDisplayCode("01"))
            CmsPageErrorCode.CMS_THEME_ERROR.name -> DisplayCodeException(getErrorDisplayCode("02"))
            else -> null
        }
    }

    private fun isMemberCardEnabled(): Boolean {
        // All three checks must pass for the virtual member card module to be added. The first one
        // that fails returns false.
        if (!CmsConfig.getInstance().isMemberCardEnabled()) {
            return false
        } else if (!NyConfigV2.hasMemberModule()) {
            return false
        } else if (!NyConfigV2.getMemberCardSetting().isVisible()) {
            return false
        } else {
            return true
        }
    }

    /**
     * Loads the next slice of center modules, starting at nextIndex as the offset, with no header
     * or member card.
     */
    suspend fun queryOnlyCenter(
        nextIndex: Int,
        cmsType: CmsType,
        pageId: String?,
    ): DataWrapper {
        val query = GetCmsPageOnlyCenterQuery(
            shopId = shopId,
            pageName = toPageTypeValue(cmsType),
            pageId = Optional.present(pageId),
            offset = nextIndex,
            args = Optional.present(
                DataArguments(
                    "AndroidApp",
                    Optional.present(NyConfigV2.getVersionCode()),
                ),
            ),
        )
        // The lambda throws only for the two known theme codes and returns without throwing for
        // any other code.
        val data = GraphQLApiClient.query(query).onPythiaError { errors, _ ->
            getDisplayCodeException(errors)?.let {
                throw it
            }
        }
        // Null list entries are skipped, and a missing center gives an empty list. A missing
        // paging "next" gives nextIndex -1.
        return DataWrapper(
            moduleResponses = replaceCmsModuleList(
                data.cmsTheme?.center?.data?.mapNotNull { it?.run { cmsModule.toCmsModuleResponse() } }
                    ?: emptyList(),
            ),
            imageRoutePath = data.cmsTheme?.imageRoutePath,
            nextIndex = data.cmsTheme?.center?.paging?.paging?.next ?: -1,
            pageTitle = data.cmsTheme?.pageMetaData?.pageContent?.pageTitle,
            pageDesc = data.cmsTheme?.pageMetaData?.pageContent?.pageDesc,
        )
    }

    /**
     * Loads the first screen of a page; the query takes no offset.
     */
    suspend fun queryWithHeader(
        cmsType: CmsType,
        pageId: String?,
    ): DataWrapper {
        val query = GetCmsPageWithHeaderQuery(
            shopId = shopId,
            pageName = toPageTypeValue(cmsType),
            pageId = Optional.present(pageId),
            args = Optional.present(
                DataArguments(
                    "AndroidApp",
                    Optional.present(NyConfigV2.getVersionCode()),
                ),
            ),
        )
        val data = GraphQLApiClient.query(query).onPythiaError { errors, _ ->
            getDisplayCodeException(errors)?.let {
                throw it
            }
        }

        // Get real header element
        val headerElement = data.cmsTheme
            ?.header
            ?.data
            ?.mapNotNull {
                it?.run { cmsModule.toCmsModuleResponse() }
            } ?: emptyList()

        // Get virtual header element and add to header element
        val moduleResponses = listOfNotNull(
            if (isMemberCardEnabled()) {
                // The member card module is synthesized on the client, with no key and an empty
                // attributes string.
                CmsModuleResponse(
                    moduleType = CmsModuleEnum.MemberCard,
                    moduleKey = null,
                    attributes = "",
                )
            } else {
                null
            },
        )

        // Get center modules elements and apply replacements
        val centerElement = replaceCmsModuleList(
            data.cmsTheme?.center?.data?.mapNotNull { it?.run { cmsModule.toCmsModuleResponse() } }
                ?: emptyList(),
        )

        // A top message is read only when the first header module's attributes are
        // HeaderAttributesResponse; otherwise topMessageData stays null.
        val topMessageData = (headerElement.firstOrNull()?.attributes as? HeaderAttributesResponse)?.let {
            TopMessageData.from(it.topMessage)
        }

        // The order is kept as header modules, then the optional member card, then the replaced
        // center modules.
        return DataWrapper(
            moduleResponses = headerElement + moduleResponses + centerElement,
            imageRoutePath = data.cmsTheme?.imageRoutePath,
            nextIndex = data.cmsTheme?.center?.paging?.paging?.next ?: -1,
            pageTitle = data.cmsTheme?.pageMetaData?.pageContent?.pageTitle,
            pageDesc = data.cmsTheme?.pageMetaData?.pageContent?.pageDesc,
            topMessageData = topMessageData,
        )
    }

    /**
     * Holds one loaded page. A nextIndex of -1 means there is no further page to request through
     * queryOnlyCenter.
     */
    data class DataWrapper(
        val moduleResponses: List<CmsModuleResponse<*, *>>,
        val imageRoutePath: String?,
        val nextIndex: Int,
        val pageTitle: String? = null,
        val pageDesc: String? = null,
        val topMessageData: TopMessageData? = null,
    )

    /**
     * Returns null, which removes the module, when the user is logged out, when the attributes are
     * not BuyAgainProductAAttributesResponse, or when no products come back.
     */
    private suspend fun replaceCmsBuyAgainModule() = object : ReplaceCmsModuleResponse {
        override suspend fun replace(response: CmsModuleResponse<*, *>): CmsModuleResponse<*, *>? {
            if (!LoginStatusHelper.isLoggedIn()) {
                return null
            }
            val currentAttribute =
                (response.attributes as? BuyAgainProductAAttributesResponse) ?: return null
            // At least 15 products are fetched, but only count are shown. For example,
            // listDisplayCount 8 fetches 15 and keeps 8, 20 fetches 20 and keeps 20, and null uses
            // 15 for both.
            val count = currentAttribute.productListInfo?.listDisplayCount ?: 15
            val products = getLatestPurchasedList(count.coerceAtLeast(15))
            return if (products.isNotEmpty()) {
                CmsModuleResponse(
                    moduleType = CmsModuleEnum.BuyAgainProductA,
                    moduleKey = null,
                    attributes = BuyAgainProductAAttributesResponse(
                        isFirstView = currentAttribute.isFirstView,
                        title = currentAttribute.title,
                        spaceInfo = currentAttribute.spaceInfo,
                        productListInfo = BuyAgainProductAAttributesResponse.ProductListInfo(
                            count,
                        ),
                    ),
                    data = products.take(count),
                )
            } else {
                null
            }
        }
    }

    /**
     * Never returns null. It keeps the original key and attributes and attaches the reservation,
     * which may be empty.
     */
    private suspend fun replaceCmsCateringReservationModule() = object : ReplaceCmsModuleResponse {
        override suspend fun replace(response: CmsModuleResponse<*, *>): CmsModuleResponse<*, *>? {
            val data = getCmsCateringReservation()
            return CmsModuleResponse(
                moduleType = CmsModuleEnum.CateringReservation,
                moduleKey = response.moduleKey,
                attributes = response.attributes,
                data = data,
            )
        }
    }

    /**
     * Keeps the input order. Modules without a replacer are added unchanged, and a replacer result
     * of null leaves the module out.
     */
    private suspend fun replaceCmsModuleList(moduleResponses: List<CmsModuleResponse<*, *>>): List<CmsModuleResponse<*, *>> {
        return buildList {
            moduleResponses.forEach { response ->
                val replacer = getReplacerForModule(response.moduleType)
                if (replacer != null) {
                    replacer.replace(response)?.let { add(it) }
                } else {
                    add(response)
                }
            }
        }
    }

    /**
     * A new replacer object is built for each module visited, and each replace call makes its own
     * network request.
     */
    private suspend fun getReplacerForModule(cmsModuleEnum: CmsModuleEnum) =
        when (cmsModuleEnum) {
            CmsModuleEnum.BuyAgainProductA -> replaceCmsBuyAgainModule()
            CmsModuleEnum.CateringReservation -> replaceCmsCateringReservationModule()
            else -> null
        }

    /**
     * The when covers every CmsType, so adding a new type needs a new page name here.
     */
    private fun toPageTypeValue(cmsType: CmsType): String {
        return when (cmsType) {
            CmsType.MainPage -> "index"
            CmsType.HiddenPage -> "hidden"
            CmsType.CustomPage -> "custom"
        }
    }

    companion object
}
