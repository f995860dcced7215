/*
 * Loads promotion data for the current shop from the API client and turns GraphQL coupon and
 * e-coupon responses into the app's CouponCheckData and ECouponDetail models. For the coupon and
 * e-coupon fetches, the mapping runs on the computation scheduler and the lists are then delivered
 * on the main thread. The first-download present check is returned straight from the client, with
 * no scheduler changes. The mappers fill each missing field with a default instead of dropping the
 * item.
 */
package com.torlanix.ecoupon.helper

import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.bffmodel.coupon.CouponCheckData
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.memberzone.presentvalidation.RequestPresentType
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class PromotionCheckerRepo {

    companion object {
        private fun toCouponCheckDataList(dataResponse: ApolloResponse<CouponListQuery.Data>): List<CouponCheckData> {
            // A null response, data or feed gives an empty list. A null item still becomes an
            // entry with id 0, both times 0 and an empty type.
            val feed = dataResponse.data?.couponList?.feed ?: arrayListOf()
            return feed.map { item ->
                CouponCheckData(
                    couponId = item?.coupon?.id?.toInt() ?: 0,
                    couponStartTime = item?.coupon?.useStartDate?.timestampMillis ?: 0L,
                    couponEndTime = item?.coupon?.useEndDate?.timestampMillis ?: 0L,
                    couponType = item?.coupon?.kind ?: ""
                )
            }
        }

        private fun toECouponDetailList(dataResponse: ApolloResponse<ECouponListQuery.Data>): List<ECouponDetail> {
            // Only the first shop entry's e-coupons are read, and a response with no shop entry
            // gives an empty list.
            val eCouponList = dataResponse.data?.shopECouponList?.getOrNull(0)?.eCouponList ?: arrayListOf()
            return eCouponList.map { item ->
                ECouponDetail().apply {
                    Id = item?.id?.toLong() ?: 0
                    DiscountPercent = item?.discountPercent ?: 0.0
                    DiscountTypeDef = item?.discountTypeDef
                    TypeDef = item?.typeDef
                    DiscountPrice = BigDecimal.valueOf(item?.discountPrice ?: 0.0)
                    val start = item?.startDateTime?.timestampMillis ?: 0L
                    // A start of 1700000000000 builds TorlanixDate("/Date(1700000000000)/",
                    // "1700000000000", "0"), and a missing time gives "/Date(0)/".
                    StartDateTime = TorlanixDate("/Date($start)/", start.toString(), "0")
                    val end = item?.endDateTime?.timestampMillis ?: 0L
                    EndDateTime = TorlanixDate("/Date($end)/", end.toString(), "0")
                }
            }
        }
    }

    fun fetchCoupons(): Flowable<List<CouponCheckData>> {
        // The shop id is read each time this is called, not when the repo is created.
        return TorlaNixApiClientV2.query(CouponListQuery(NyConfigV2.getShopId(), "list"))
            .observeOn(Schedulers.computation())
            .map(::toCouponCheckDataList)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchECoupons(): Flowable<List<ECouponDetail>> {
        return TorlaNixApiClientV2.query(ECouponListQuery(NyConfigV2.getShopId()))
            .observeOn(Schedulers.computation())
            .map(::toECouponDetailList)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchFirstDownloadPresent(): Flowable<MemberPresentValidation> {
        return TorlaNixApiClientV2.fetchMemberPresentValidation(
            NyConfigV2.getShopId(),
            RequestPresentType.FirstDownload.value
        )
    }
}
