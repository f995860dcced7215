/*
 * Fetches shop data from three backends: brand identity links through a GraphQL query, outer
 * points from a caller-supplied URL, and the shop introduction through the web API for the
 * configured shop id. The methods are independent suspend calls with no shared state. Missing
 * brand data degrades to an empty model, while the other two raise ApiErrorException on a failed
 * response.
 */
package com.torlanix.shopapp

import com.torlanix.base.api.DynamicDomainApiClient
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException

class ShopMainRepo {


    /**
     * Always returns a model: if the query yields no response, or data of another type, a
     * default-constructed CustomizeBrandData comes back, so callers need no null check.
     */
    suspend fun getBrandIdentity(shopId: Int): com.torlanix.data.model.brand.CustomizeBrandData {
        val response = GraphQLApiClient.query(BrandIdentityQuery(shopId))
        val data = response?.data as? BrandIdentityQuery.Data ?: return com.torlanix.data.model.brand.CustomizeBrandData()
        
        return com.torlanix.data.model.brand.CustomizeBrandData().apply {
            val welcomePage = data.welcomePage
            val customizedSettings = welcomePage?.customizedBrandIdentityDisplaySettings
            
            // All three settings are always created; when the welcome page or its settings are
            // missing, their DisplayText and Url stay null.
            OuterUserPoint = com.torlanix.data.model.brand.CustomizeBrandSetting().apply {
                DisplayText = customizedSettings?.outerUserPoint?.displayText
                Url = customizedSettings?.outerUserPoint?.url
            }
            
            VipMemberCustomLinkGroup01 = com.torlanix.data.model.brand.CustomizeBrandSetting().apply {
                DisplayText = customizedSettings?.vipMemberCustomLinkGroup01?.displayText
                Url = customizedSettings?.vipMemberCustomLinkGroup01?.url
            }
            
            VipMemberCustomLinkGroup02 = com.torlanix.data.model.brand.CustomizeBrandSetting().apply {
                DisplayText = customizedSettings?.vipMemberCustomLinkGroup02?.displayText
                Url = customizedSettings?.vipMemberCustomLinkGroup02?.url
            }
        }
    }

    @Throws(ApiErrorException::class)
    suspend fun getOuterPoint(url: String): OuterPoint? {
        val outerPoint = DynamicDomainApiClient.getOuterPoint(url)
        // API0001 returns the payload and API0002 returns null; any other code throws an
        // ApiErrorException carrying the response's Message.
        return when (ReturnCodeType.from(outerPoint.ReturnCode)) {
            ReturnCodeType.API0001 -> outerPoint
            ReturnCodeType.API0002 -> null
            else -> {
                throw ApiErrorException(outerPoint.Message)
            }
        }
    }

    @Throws(ApiErrorException::class)
    suspend fun getShopIntroduction(): ShopIntroduction? {
        val shopIntroductionResult =
            WebApiClient.getShopIntroduction(NyConfigV2.getShopId())
        // Both checks must pass; after they do, a null body is still returned unchanged as null.
        if (!shopIntroductionResult.isSuccessful || shopIntroductionResult.errorBody() != null) {
            throw ApiErrorException(shopIntroductionResult.message())
        }
        return shopIntroductionResult.body()
    }
}
