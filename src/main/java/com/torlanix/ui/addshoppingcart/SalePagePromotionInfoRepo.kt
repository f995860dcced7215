/*
 * Gathers the extra data that an add-to-cart sale page needs: regular-order settings, the member's
 * collection ids and additional listing info. fetchAddShoppingCartSalePageOtherInfo runs the three
 * lookups one after another on an IO coroutine and wraps the combined result in a Flowable. The
 * regular-order and additional-info helpers catch their own failures and return null or defaults,
 * so those lookups never fail the stream.
 */
package com.torlanix.ui.addshoppingcart

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.product.data.SalePageListingAdditionalInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SalePagePromotionInfoRepo {

    private val memberCollectionRepo: MemberCollectionRepo = MemberCollectionRepo()

    /**
     * fetch regular order / member collection ids / additional listing info of a sale page
     */
    fun fetchAddShoppingCartSalePageOtherInfo(
        shopId: Int,
        salePageId: String,
        wrapper: SalePageWrapper
    ): Flowable<AddShoppingCartSalePageOtherInfo> {
        // Emits at most one item and then completes. The launched coroutine is tied to the emitter
        // and is cancelled on disposal.
        return Flowable.create({ emitter ->
            val job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Non-regular-order pages skip the regular-order request entirely and carry a
                    // null order in the result.
                    val isRegularOrder = RegularSalePageChecker.isRegularOrderSalePage(wrapper.majorList)
                    val salePageRegularOrder = getSalePageRegularOrder(isRegularOrder, shopId, salePageId)
                    // Unlike the other two lookups, any exception thrown here reaches the catch
                    // below and ends the stream with an error.
                    val memberCollectionIdList = memberCollectionRepo.fetchMemberCollectionIds()
                    val additionalInfo = fetchAdditionalInfo(shopId, salePageId)
                    // Switching to Main means subscribers get onNext and onComplete on the main
                    // thread, whatever scheduler they subscribed on.
                    withContext(Dispatchers.Main) {
                        emitter.onNext(
                            AddShoppingCartSalePageOtherInfo(
                                salePageRegularOrder,
                                memberCollectionIdList,
                                additionalInfo
                            )
                        )
                        emitter.onComplete()
                    }
                } catch (e: Throwable) {
                    // Cancelling the job makes the suspended call throw a CancellationException,
                    // which lands here; returning early keeps that disposal from being passed to
                    // the API error handler.
                    if (emitter.isCancelled) return@launch
                    ApiErrorHandler.handleError(e)
                    emitter.tryOnError(e)
                }
            }
            // This is registered after launch, so disposing the Flowable cancels the job.
            emitter.setCancellable { job.cancel() }
        }, BackpressureStrategy.BUFFER)
    }

    suspend fun fetchAdditionalInfo(shopId: Int, salePageId: String): SalePageListingAdditionalInfo {
        return try {
            val response = GraphQLApiClient.query(
                Android_salePageListingAdditionalInfoQuery(
                    shopId,
                    salePageId,
                    SalePageSourceType.AndroidApp
                )
            )
            SalePageListingAdditionalInfo.parse(response?.data)
        } catch (e: Throwable) {
            // Falls back to an empty result (no promotions, no spec chart, loyalty points not
            // excluded) so a GraphQL failure still lets the cart info be emitted.
            SalePageListingAdditionalInfo(isLoyaltyPointExcluded = false, promotionInfoList = emptyList(), specChartData = null)
        }
    }

    /**
     * fetch regular order info of sale page
     */
    private suspend fun getSalePageRegularOrder(
        isRegularOrderSalePage: Boolean,
        shopId: Int,
        salePageId: String
    ): SalePageRegularOrder? {
        if (!isRegularOrderSalePage) return null
        return try {
            val response = WebApiClient.getRegularSalePageSetting2(shopId, salePageId)
            val responseBody: SalePageRegularResponse? = response.body()
            // Only a body whose returnCode equals "API0001" yields data; any other code, a null
            // body or a thrown exception all give null.
            if ("API0001" == responseBody?.returnCode) {
                responseBody?.data
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }
}
