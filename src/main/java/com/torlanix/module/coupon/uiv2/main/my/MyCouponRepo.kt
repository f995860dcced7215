/*
 * Loads the signed-in member's coupons for a selected filter page by page, keeps the unsorted
 * result in memory and returns a copy sorted by the parser. Any return code other than success is
 * raised as an exception through the error mapper. The class also fetches filter settings, logs
 * filter clicks and resolves an offline store's name and code. findMemberCoupon only sees what the
 * last successful fetchMyCoupon stored, so that call must come first.
 */
package com.torlanix.module.coupon.uiv2.main.my

import android.content.Context
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.utils.PagingFetcher
import com.torlanix.base.utils.errorcode.tryThrowError
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.module.coupon.uiv2.main.CouponMainErrorCodeFactory
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterFetcher
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.my.data.MyCouponParser
import com.torlanix.module.coupon.uiv2.main.my.data.OfflineCouponStoreInfo
import com.torlanix.module.coupon.uiv2.util.CouponAnalyticsManager
import com.torlanix.module.coupon.uiv2.util.errorhandler.FailableResult

class MyCouponRepo(val context: Context) {

    private val pagingFetcher = PagingFetcher(50)

    /**
     * Holds the unsorted coupons from the most recent fetchMyCoupon; it is replaced wholesale on
     * each fetch and searched by findMemberCoupon.
     */
    private val coupons = mutableListOf<MemberCoupon>()

    private val errorCodeFactory = CouponMainErrorCodeFactory()

    private val config = NyConfigV2

    private val apiClient = CouponApiClient

    private val parser = MyCouponParser(context)

    private val analyticsManager = CouponAnalyticsManager(context)

    fun isLoggedIn(): Boolean {
        return LoginStatusHelper.isLoggedIn()
    }

    fun isLtr(): Boolean {
        // Returns the negation of isDefaultCurrency on a fresh LocaleConfig, evaluated with
        // LocaleUtils in scope.
        return !with(LocaleUtils) { LocaleConfig(context).isDefaultCurrency() }
    }

    fun logFilterOption(option: CouponFilterOption) {
        analyticsManager.logOuterFilterClick(option)
    }

    suspend fun fetchCouponFilterResult(selectedFilterValue: SelectedCouponFilter): FailableResult<CouponFilterFetcher.CouponFilterFetcherResult> {
        // A new fetcher is built on every call, bound to the current shop id.
        val fetcher = CouponFilterFetcher(config.getShopId())
        return fetcher.fetchFilterSetting(selectedFilterValue)
    }

    suspend fun fetchMyCoupon(filter: SelectedCouponFilter): List<MemberCoupon> {
        // Logged-out users get an empty list without any request, and the cached coupons are left
        // as they were.
        if (!isLoggedIn()) {
            return emptyList()
        }

        val response = pagingFetcher.fetchAll { pagingInfo ->
            tryThrowError(errorCodeFactory.couponV2ErrorMapper) {
                val couponResponse = getApiClient().getMemberCouponList(
                    NyConfigV2.getShopId(),
                    NyConfigV2.getCouponQueryType(),
                    pagingInfo.currentOffset,
                    pagingInfo.limit,
                    filter.couponType,
                    filter.customCouponTypeId,
                    filter.channel,
                    filter.catalogId,
                    filter.sort,
                )
                // Only API0001 counts as success; any other return code is raised as an error
                if (couponResponse.returnCode != "API0001") {
                    throw CouponV2Exception(couponResponse.returnCode)
                }
                couponResponse.data
            }.also {
                // Stores the reported total on the paging info; a null payload stores 0 and
                // contributes an empty page.
                pagingInfo.totalCount = it?.totalCount ?: 0
            }?.list ?: emptyList()
        }

        // The cache is replaced only after all pages succeed; an exception from tryThrowError
        // leaves the previous cache intact.
        coupons.clear()
        coupons.addAll(response)
        // The cache keeps server order, while the caller receives the priority-sorted list.
        return parser.sortCouponsByPriority(response)
    }

    fun getApiClient() = apiClient

    fun getParser() = parser

    suspend fun getOfflineCouponStoreInfo(locationId: Long): OfflineCouponStoreInfo {
        val request = LocationDetailListRequest(
            config.getShopId(),
            listOf(locationId.toInt()),
        )
        val response = apiClient.getLocationDetailList(request)
        // Only the first location is used; a missing name or code becomes an empty string, and an
        // empty result gives both fields empty.
        return if (response.data.isNotEmpty()) {
            OfflineCouponStoreInfo(
                response.data[0].name ?: "",
                response.data[0].outerLocationCode ?: "",
            )
        } else {
            OfflineCouponStoreInfo("", "")
        }
    }

    fun findMemberCoupon(
        couponId: Long,
        couponSlaveId: Long,
    ): MemberCoupon? {
        // Both ids must match; returns null when the last fetch stored no such coupon.
        return coupons.find { it.couponId == couponId && it.couponSlaveId == couponSlaveId }
    }

}
