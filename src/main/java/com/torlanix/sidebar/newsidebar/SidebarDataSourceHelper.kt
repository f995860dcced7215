/*
 * Fetches the current shop's sidebar through one GraphQL query and turns the response into a
 * SidebarDataHolder, with an RxJava Flowable entry point and a coroutine Flow entry point. Each
 * path builds the query from the load flags, logs failures to crash reporting, and builds a
 * SidebarDataTransformer from the response. It calls updateAll on it and then copies its non-null
 * parts into one holder shared by every call. Because that holder outlives each request, a part
 * missing from a later response keeps its earlier value.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.graphql.api.Android_getSidebarQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.graphql.toPythiaResponse
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object SidebarDataSourceHelper {

    /**
     * One instance serves both entry points and every call, so all subscribers receive the same
     * mutable object rather than separate snapshots.
     */
    private val holder: SidebarDataHolder = SidebarDataHolder()

    /**
     * Here every load flag must be passed and isMultiLayer defaults to false; the shop id comes
     * from NyConfigV2 while the 0 and "" arguments are fixed. This path never calls
     * setEnableReferee.
     */
    fun getSidebarDataFlowable(
        loadEcouponList: Boolean,
        loadActivityList: Boolean,
        loadShopIntroduction: Boolean,
        loadCmsSidebarInfo: Boolean,
        loadCategoryList: Boolean,
        loadCouponList: Boolean,
        loadRewardPointList: Boolean,
        isMultiLayer: Boolean = false,
    ): Flowable<SidebarDataHolder> =
        TorlaNixApiClient.queryCdn(
            Android_getSidebarQuery(
                NyConfigV2.getShopId(),
                0,
                "",
                isMultiLayer,
                loadEcouponList,
                loadActivityList,
                loadShopIntroduction,
                loadCmsSidebarInfo,
                loadCategoryList,
                loadCouponList,
                loadRewardPointList,
            ),
        )
            .toPythiaResponse()
            .onPythiaError { error, data ->
                NyCrashlytics.getInstance()
                    .logPythiaApiFail("onApolloError SidebarQuery", error.toString())
                // The error handler logs through NyCrashlytics and returns a one-item Flowable of
                // the data passed to it.
                Flowable.just(data)
            }
            .map { data ->
                SidebarDataTransformer.Builder()
                    .setCmsSidebarInfo(data.cmsSidebarInfo)
                    .setCouponList(data.couponList)
                    .setShopECouponLists(data.shopECouponList?.filterNotNull() ?: emptyList())
                    .setShopCategoryListV2(data.shopCategoryListV2)
                    .setShopIntroduction(data.shopIntroduction)
                    .setActivityLists(data.activityList?.filterNotNull() ?: emptyList())
                    .setRewardPointLists(data.rewardPointList?.filterNotNull() ?: emptyList())
                    .build().also {
                        // Uses the no-argument updateAll; it runs inside this map, before
                        // applyTransformer reads the transformer's getters in the next map.
                        it.updateAll()
                    }
            }
            .map { apiManager ->
                applyTransformer(apiManager)
            }

    /**
     * Unlike the Flowable variant, isMultiLayer is required and every load flag defaults to true,
     * and the referee flag is read from the response's Android remote config.
     */
    fun getSidebarDataFlow(
        isMultiLayer: Boolean,
        loadEcouponList: Boolean = true,
        loadActivityList: Boolean = true,
        loadShopIntroduction: Boolean = true,
        loadCmsSidebarInfo: Boolean = true,
        loadCategoryList: Boolean = true,
        loadCouponList: Boolean = true,
        loadRewardPointList: Boolean = true,
    ): Flow<SidebarDataHolder> =
        GraphQLApiClient
            .persistedQueryCdnFlow(
                Android_getSidebarQuery(
                    NyConfigV2.getShopId(),
                    0,
                    "",
                    isMultiLayer,
                    loadEcouponList,
                    loadActivityList,
                    loadShopIntroduction,
                    loadCmsSidebarInfo,
                    loadCategoryList,
                    loadCouponList,
                    loadRewardPointList,
                ),
            )
            .toPythiaResponse()
            .onPythiaError { error, data ->
                NyCrashlytics.getInstance()
                    .logPythiaApiFail("onApolloError SidebarQuery", error.toString())
                // Same logging handler as the Flowable path.
                Flowable.just(data)
            }
            .map { data ->
                SidebarDataTransformer.Builder()
                    .setCmsSidebarInfo(data.cmsSidebarInfo)
                    .setCouponList(data.couponList)
                    .setShopECouponLists(data.shopECouponList?.filterNotNull() ?: emptyList())
                    .setShopCategoryListV2(data.shopCategoryListV2)
                    .setShopIntroduction(data.shopIntroduction)
                    .setActivityLists(data.activityList?.filterNotNull() ?: emptyList())
                    .setEnableReferee(data.remoteConfig?.onAndroidRemoteConfig?.isSidebarRefereeEnabled)
                    .setRewardPointLists(data.rewardPointList?.filterNotNull() ?: emptyList())
                    .build().also {
                        // Passes isMultiLayer through, whereas the Flowable path calls the
                        // no-argument form.
                        it.updateAll(isMultiLayer)
                    }
            }
            .map { apiManager ->
                applyTransformer(apiManager)
            }

    // Copies every non-null part of the transformer into the shared holder.
    private fun applyTransformer(transformer: ISidebarDataTransformer): SidebarDataHolder = transformer.let { data ->

        if (data.getAttributes() != null) holder.sidebarAttributes = data.getAttributes()
        // A null getter result skips the assignment, so the holder keeps whatever an earlier call
        // stored.
        if (data.getPhpCouponList() != null) holder.phpCouponList = data.getPhpCouponList()
        // filterNotNullTo builds a fresh ArrayList without null entries, so [a, null, b] is stored
        // as [a, b].
        if (data.getECouponDetails() != null) holder.eCouponDetails = data.getECouponDetails()?.filterNotNullTo(ArrayList())
        if (data.getCategories() != null) holder.categories = data.getCategories()?.filterNotNullTo(ArrayList())
        // A non-null but empty list still passes the check and replaces earlier promotions with an
        // empty list.
        if (data.getPromotions() != null) holder.promotions = data.getPromotions()?.filterNotNullTo(ArrayList())
        if (data.getActivityList() != null) holder.activityList = data.getActivityList()?.filterNotNullTo(ArrayList())
        // The referee flag from the transformer is stored in the holder's statusFlag field.
        if (data.getEnableReferee() != null) holder.statusFlag = data.getEnableReferee()
        if (data.getRewardPointItems() != null) holder.rewardPointItems = data.getRewardPointItems()?.filterNotNullTo(ArrayList())

        // Returns the shared instance itself, so a caller keeping an earlier result also sees
        // later updates.
        holder
    }
}
