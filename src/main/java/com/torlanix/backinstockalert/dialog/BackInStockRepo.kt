/*
 * Wraps the back-in-stock GraphQL operations for one store: cancelling, listing, counting and
 * creating SKU subscriptions, plus reading and switching notification settings. Each call sends
 * NyConfigV2.storeId along with the member code, sale page, SKU or guid it is given. Missing
 * response pieces become an empty string, empty list or zero, except for notification settings,
 * which stay nullable. The class holds no state, so calls need no set order.
 */
package com.torlanix.backinstockalert.dialog

import com.torlanix.IdManager
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.Android_getBackInStockCountQuery
import com.torlanix.graphql.api.Android_getBackInStockQuery
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.type.NotificationInput

class BackInStockRepo {

    /**
     * Returns the server's cancellation message, or an empty string when the response, its data or
     * the message is null.
     */
    suspend fun deleteBackInStock(memberCode: String, salePageId: String, skuId: String) =
        GraphQLApiClient
            .mutation(
                Android_backInStockListCancelMutation(
                    NyConfigV2.storeId,
                    salePageId,
                    skuId,
                    memberCode
                )
            )?.data?.deleteBackInStock?.message.orEmpty()

    suspend fun getBackInStockSubscribedBySalePageId(salePageId: String): List<Android_getBackInStockQuery.SkuList?> {
        // The member code comes from IdManager rather than a parameter and must be non-null here,
        // or the !! below throws a NullPointerException.
        val memberCode = IdManager().memberCode
        return GraphQLApiClient.executeQuery(
            Android_getBackInStockQuery(
                NyConfigV2.storeId,
                memberCode!!,
                salePageId
            )
        )?.data?.backInStock?.subscribedSku?.skuList.orEmpty()
    }

    /**
     * A missing response or count also yields 0, so callers cannot tell it apart from a real zero.
     */
    suspend fun getBackInStockSubscribedCount(memberCode: String): Int {
        return GraphQLApiClient
            .executeQuery(
                Android_getBackInStockCountQuery(
                    NyConfigV2.storeId,
                    memberCode
                )
            )?.data?.backInStock?.totalSubscribedCount ?: 0
    }

    /**
     * Unlike the other reads, this returns null instead of a default when nothing comes back.
     */
    suspend fun getNotifySettings(guid: String) = GraphQLApiClient.executeQuery(
        Android_notifySettingsQuery(NyConfigV2.storeId, guid)
    )?.data?.notifySettings

    suspend fun subscribeBackInStock(
        memberCode: String,
        salePageId: String,
        skuId: String,
        guid: String,
        notificationInput: NotificationInput
    ): String {
        // Notification settings are updated first; their result is not used
        GraphQLApiClient.mutation(
            Android_switchNotifySettingsMutation(
                NyConfigV2.storeId, guid, notificationInput
            )
        )
        // Runs only after the settings mutation has finished; returns the subscribe message or an
        // empty string.
        return GraphQLApiClient.mutation(
            Android_subscribeBackInStockMutation(
                NyConfigV2.storeId,
                salePageId,
                skuId,
                memberCode
            )
        )?.data?.subscribeBackInStock?.message.orEmpty()
    }
}
