/*
 * Builds the coupon list shown to the member and collects single coupons. fetchCouponList pages
 * through every coupon for a filter and drops coupons the logged-in member has no remaining count
 * for. It then reads the member tier and member collection ids, and checks each coupon's
 * availability concurrently before sorting the resulting entities. The raw and final lists are
 * cached, and findCoupon, findCouponListEntity and generalCollectCoupon read those caches, so the
 * list should be fetched before collecting. Side-fetch failures are gathered into the returned
 * FailableResult instead of being thrown, while a failing page fetch still throws.
 */
package com.torlanix.module.coupon.uiv2.main.list

import android.content.Context
import com.torlanix.IdManager
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.utils.PagingFetcher
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.errorcode.tryThrowError
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.ecoupon.v2.AvailableCouponCount
import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponDurationType
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.module.coupon.uiv2.main.CouponMainErrorCodeFactory
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterFetcher
import com.torlanix.module.coupon.uiv2.main.filter.data.CouponFilterOption
import com.torlanix.module.coupon.uiv2.main.filter.data.SelectedCouponFilter
import com.torlanix.module.coupon.uiv2.main.list.data.CollectingCouponApiEntity
import com.torlanix.module.coupon.uiv2.main.list.data.CollectingStatus
import com.torlanix.module.coupon.uiv2.main.list.data.CouponListApiEntity
import com.torlanix.module.coupon.uiv2.main.list.data.CouponListParser
import com.torlanix.module.coupon.uiv2.util.CouponAnalyticsManager
import com.torlanix.module.coupon.uiv2.util.errorhandler.ErrorCollector
import com.torlanix.module.coupon.uiv2.util.errorhandler.FailableResult
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class CouponListRepo(private val context: Context) {

    /**
     * The per-coupon async tasks belong to this scope on the IO dispatcher, not to the caller's
     * coroutine.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val pagingFetcher: PagingFetcher = PagingFetcher(50)
    private val errorCodeFactory = CouponMainErrorCodeFactory()

    /**
     * Holds the last fetched coupons before the collected-count filter, so findCoupon can still
     * see coupons that are hidden from the list.
     */
    private val couponList: MutableList<Coupon> = mutableListOf()
    /**
     * Holds the sorted entities from the last successful fetchCouponList and is replaced as a
     * whole on each fetch.
     */
    val couponListEntity: MutableList<CouponListApiEntity> = mutableListOf()

    /**
     * Caches the tier id after the first logged-in lookup, including the 0 recorded after a failed
     * lookup.
     */
    private var memberTierId: Long? = null

    val webApiClient: WebApiClient = WebApiClient
    private val couponApiClient: CouponApiClient =
        CouponApiClient

    val config: NyConfigV2 = NyConfigV2
    private val idManager = IdManager()
    private val taskSharedPref = CouponTaskSharedPref(context)
    private val promotionSharePref = PromotionSharePreferenceHelper(context)

    val listParser = CouponListParser(context)
    private val analyticsManager = CouponAnalyticsManager(context)

    private val memberCollectionRepo = MemberCollectionRepo()

    val isNonDefaultLocale: Boolean
        get() {
            val config = LocaleConfig(context)
            return !with(LocaleUtils) { config.isDefaultCurrency() }
        }

    fun isPromotionEnabled(): Boolean {
        return promotionSharePref.isFirstDownloadCanAutoDraw
    }

    fun disablePromotionShare() {
        promotionSharePref.setFirstDownloadCanAutoDraw(false)
    }

    private fun shouldShowCoupon(couponType: CouponType?): Boolean {
        // Hides first-download coupons unless showing is enabled and the matching flag is still
        // unpicked. Store coupons check the store flag, and every other type, including null,
        // checks the e-coupon flag.
        return promotionSharePref.isFirstDownloadShowEnabled &&
            ((couponType != CouponType.Store &&
                !promotionSharePref.isECouponFirstDownloadPicked()) ||
                (couponType == CouponType.Store &&
                    !promotionSharePref.isFirstDownloadPicked()))
    }

    private suspend fun fetchCouponListInternal(
        filter: SelectedCouponFilter,
    ): List<Coupon> {
        // Each page reports the server's totalCount back through paging, and each page's list is
        // what fetchAll receives for that page.
        return pagingFetcher.fetchAll { paging ->
            val data = tryThrowError(errorCodeFactory.couponApiErrorMapper) {
                val response = webApiClient.getCouponList(
                    shopId = config.getShopId(),
                    supportVersion = config.getCouponQueryType(),
                    offset = paging.currentOffset,
                    limit = paging.limit,
                    couponType = filter.couponType,
                    customCouponTypeId = filter.customCouponTypeId,
                    channel = filter.channel,
                    catalogId = filter.catalogId,
                    sort = filter.sort,
                )

                // Any code other than API0001 throws inside tryThrowError, so one bad page fails
                // the whole fetch.
                if (response.returnCode != "API0001") {
                    throw CouponV2Exception(response.returnCode)
                }

                response.data
            }

            // Null data counts as a total of zero and an empty page.
            paging.totalCount = data?.totalCount ?: 0
            data?.list ?: emptyList()
        }
    }

    fun clearTasks() {
        taskSharedPref.clearPendingCouponId()
    }

    suspend fun fetchFilterResult(
        selectedFilterValue: SelectedCouponFilter,
    ): FailableResult<CouponFilterFetcher.CouponFilterFetcherResult> {
        // A new fetcher is created per call with the current shop id.
        val fetcher = CouponFilterFetcher(config.getShopId())

        return fetcher.fetchFilterSetting(selectedFilterValue)
    }

    suspend fun fetchCouponList(
        filter: SelectedCouponFilter,
    ): FailableResult<List<CouponListApiEntity>> {
        val error = ErrorCollector()

        // This call is not wrapped, so a failure leaves couponList and couponListEntity holding
        // the previous results and propagates to the caller.
        val fetchList = fetchCouponListInternal(filter)
        couponList.clear()
        couponList.addAll(fetchList)

        // collect hands back the value and keeps the exceptions, which are returned together
        // through getExceptions at the end.
        val result = error.collect(filterCollectedCoupons(fetchList))

        val tierId = error.collect(fetchMemberTierId())
        // If the collection lookup throws, the ids become empty, so coupons with a collection list
        // come out with isLocked false for logged-in members.
        val memberCollectionIds = error.collect(
            try {
                FailableResult(
                    memberCollectionRepo.fetchMemberCollectionIdsWithErrorCode(ErrorDisplayCodeUtil.Page.CouponV2),
                    emptyList(),
                )
            } catch (e: Throwable) {
                FailableResult(emptyList<String>(), listOf(e))
            },
        )

        // Coupons without an id or type are dropped here and never reach the entity list.
        val tasks = result.mapNotNull { coupon ->
            val couponId = coupon.couponId ?: return@mapNotNull null
            val couponType = coupon.couponType ?: return@mapNotNull null
            val memberTier = coupon.memberTierList.orEmpty()

            if (coupon.actType == CouponActType.FirstDownload &&
                !shouldShowCoupon(coupon.couponType)
            ) {
                return@mapNotNull null
            }

            // Availability is requested for every remaining coupon at once. A failed check yields
            // false and adds its exception to the collector.
            ioScope.async {
                val isAvailable = error.collect(getCouponAvailable(couponId, couponType))

                // true when the coupon has no member collection limit or one of the member's collections matches
                val isLocked = if (isLoggedIn() && coupon.memberCollectionIdList.orEmpty().isNotEmpty()) {
                    // The comparison ignores case. For example, member id "ab" matches a coupon
                    // entry "AB".
                    memberCollectionIds.any { memberCollectionId ->
                        coupon.memberCollectionIdList?.any {
                            memberCollectionId.equals(
                                it,
                                true,
                            )
                        } ?: true
                    }
                } else {
                    true
                }

                // After a failed tier lookup the tier id is 0, so a coupon that lists tiers is
                // only available if one of those tiers has id 0.
                val isAvailableByTier = if (isLoggedIn() && memberTier.isNotEmpty()) {
                    memberTier.any { tierObject ->
                        tierObject.id == tierId
                    }
                } else {
                    true
                }

                CouponListApiEntity(
                    coupon,
                    isAvailableByTier,
                    isAvailable,
                    isLocked,
                )
            }
        }

        // Every availability request is awaited before sorting, and listParser decides the final
        // order.
        val sortedList = tasks.awaitAll().let {
            listParser.sortCouponList(it)
        }
        // The cache is replaced only after sorting, so readers keep seeing the old list until
        // then.
        couponListEntity.clear()
        couponListEntity.addAll(sortedList)
        return FailableResult(sortedList, error.getExceptions())
    }

    private suspend fun filterCollectedCoupons(
        list: List<Coupon>,
    ): FailableResult<List<Coupon>> {
        // Counts are requested only for a logged-in member with a non-empty list. Failures are
        // kept instead of thrown.
        val couponCountsResult = try {
            val counts = if (isLoggedIn() && list.isNotEmpty()) {
                fetchAvailableCouponCounts(list)
            } else {
                null
            }
            FailableResult(counts, emptyList())
        } catch (e: Throwable) {
            FailableResult<List<AvailableCouponCount>?>(null, listOf(e))
        }

        // For a logged-in member, a coupon missing from the counts, or any coupon when the counts
        // failed, gets a count of 0 and is removed. For example, a failed count request empties
        // the list. Logged-out members get the list unchanged.
        val filteredList = if (isLoggedIn()) {
            list.filter { coupon ->
                val availableCount = couponCountsResult
                    .value
                    ?.firstOrNull {
                        it.couponId == coupon.couponId
                    }
                    ?.availableCount ?: 0

                availableCount > 0
            }
        } else {
            list
        }

        return FailableResult(filteredList, couponCountsResult.exceptions)
    }

    private suspend fun fetchAvailableCouponCounts(coupons: List<Coupon>): List<AvailableCouponCount> {
        if (coupons.isEmpty()) return emptyList()

        val shopId = config.getShopId()
        // Coupons without an id are left out of the request.
        val eCouponIds = coupons.mapNotNull { it.couponId }

        return couponApiClient.getAvailableCouponCount(shopId, eCouponIds)
    }

    private suspend fun fetchMemberTierId(): FailableResult<Long> {
        // The cached value is returned first, even for a member who has since logged out.
        memberTierId?.let {
            return FailableResult(it, emptyList())
        }
        // The logged-out answer of 0 is returned without being cached, so a later logged-in call
        // still queries the server.
        if (!isLoggedIn()) {
            return FailableResult(0L, emptyList())
        }

        val result = try {
            val tierId = tryThrowError(errorCodeFactory.apiServerErrorMapper) {
                // A missing Data or MemberCardId gives 0.
                webApiClient.getCrmMemberTier2(config.getShopId()).unwrapBody().Data?.MemberCardId?.toLong() ?: 0L
            }
            FailableResult(tierId, emptyList())
        } catch (e: Throwable) {
            FailableResult(0L, listOf(e))
        }
        // The result is cached even when the lookup failed, so later calls return 0 without
        // retrying.
        memberTierId = result.value
        return result
    }

    suspend fun getSavedMemberTierId(): Long {
        // Returns the id stored by saveCouponTask.
        return taskSharedPref.pendingCollectCouponId
    }

    fun findCoupon(couponId: Long): Coupon? {
        // Returns null before any fetch or when the id was not in the last page set.
        return couponList.firstOrNull { it.couponId == couponId }
    }

    fun findCouponListEntity(couponId: Long): CouponListApiEntity? {
        return couponListEntity.firstOrNull { it.coupon.couponId == couponId }
    }

    private suspend fun fetchSingleMemberCoupon(couponId: Long, couponType: CouponType): MemberCoupon? {
        // The query is narrowed to this coupon id with a limit of 1, so only the first item
        // matters.
        val data = couponApiClient.getMemberCouponList(
            shopId = config.getShopId(),
            supportVersion = config.getCouponQueryType(),
            offset = 0,
            limit = 1,
            couponType = couponType,
            customCouponTypeId = 0,
            channel = CouponChannel.All,
            catalogId = 0,
            sort = CouponSort.UsingCloseToFar,
            couponIds = listOf(couponId),
        )

        return data.data?.list?.getOrNull(0)
    }

    suspend fun generalCollectCoupon(couponId: Long): CollectingCouponApiEntity {
        // A coupon missing from the cache leaves actType and couponType null, which takes the
        // regular path with an empty type string.
        val coupon = findCoupon(couponId)
        val actType = coupon?.actType
        val couponType = coupon?.couponType
        val deviceId = idManager.guid

        val eCouponSlaveId: Long?
        val status: CollectingStatus

        if (actType != CouponActType.FirstDownload) {
            val response = couponApiClient.setMemberECouponByECouponId(
                couponId = couponId,
                guid = deviceId,
                supportVersion = config.getCouponQueryType(),
                eCouponType = couponType?.toLegacyCouponTypeString() ?: "",
            )

            val setupItem = response.memberCouponSetupItem
            // The slave id comes from the setup item and is reported as 0 when missing.
            eCouponSlaveId = setupItem?.eCouponSlaveId

            val code = ReturnCodeType.from(response.returnCode)

            status = if (code == ReturnCodeType.API0001) {
                CollectingStatus.Success(
                    response.message.orEmpty(),
                    couponType,
                    couponId,
                    eCouponSlaveId ?: 0,
                    response.memberCouponSetupItem?.usingStartDateTime?.timeLong ?: 0L,
                )
            } else {
                CollectingStatus.Fail(response.message.orEmpty())
            }
        } else {
            // collect firstDownload coupon
            val response = couponApiClient.setMemberFirstDownloadECouponByECouponId(
                couponId = couponId,
                guid = deviceId,
            )
            eCouponSlaveId = null

            // Only API0001 marks the e-coupon first-download flag as picked, which hides e-coupon
            // first-download coupons through shouldShowCoupon on later fetches.
            status = when (ReturnCodeType.from(response.returnCode)) {
                ReturnCodeType.API0001 -> {
                    promotionSharePref.markECouponFirstDownloadPicked()
                    CollectingStatus.Success(
                        response.message.orEmpty(),
                        couponType,
                        couponId,
                        0,
                        0,
                    )
                }

                ReturnCodeType.API0003 -> {
                    // Missing dates in the response become 0.
                    CollectingStatus.FirstDownloadInvalid(
                        response.data?.firstDownloadDateTime?.timeLong ?: 0,
                        response.data?.startDateTime?.timeLong ?: 0,
                        response.data?.endDateTime?.timeLong ?: 0,
                    )
                }

                ReturnCodeType.API2001 -> {
                    CollectingStatus.FirstDownloadAlreadyCollected(
                        response.data?.firstDownloadDateTime?.timeLong ?: 0,
                        response.data?.takenDateTime?.timeLong ?: 0,
                    )
                }

                ReturnCodeType.API0002 -> {
                    CollectingStatus.Fail(response.message.orEmpty())
                }

                else -> {
                    CollectingStatus.Fail(response.message.orEmpty())
                }
            }
        }

        val usingStartTime: Long
        val usingEndTime: Long
        // Relative-duration coupons get their usage window from the member's copy after
        // collecting, whatever the status was. Any other coupon uses the window cached on the list
        // coupon, or 0 when it is absent. Errors from that member lookup are not caught here.
        if (coupon?.durationType == CouponDurationType.Relative && couponType != null) {
            val memberCoupon = fetchSingleMemberCoupon(couponId, couponType)
            usingStartTime = memberCoupon?.usingStartDateTime?.timeLong ?: 0L
            usingEndTime = memberCoupon?.usingEndDateTime?.timeLong ?: 0L
        } else {
            usingStartTime = coupon?.usingStartDateTime?.timeLong ?: 0L
            usingEndTime = coupon?.usingEndDateTime?.timeLong ?: 0L
        }

        // The coupon id is 0 when the coupon was not in the cache.
        return CollectingCouponApiEntity(
            status,
            coupon?.couponId ?: 0,
            eCouponSlaveId ?: 0,
            usingStartTime,
            usingEndTime,
        )
    }

    private suspend fun getCouponAvailable(couponId: Long, couponType: CouponType): FailableResult<Boolean> {
        return try {
            // A null availability value or any thrown error counts as unavailable, and the error
            // is kept in the result.
            val isAvailable = tryThrowError(errorCodeFactory.eCouponErrorMapper) {
                (webApiClient.getCouponAvailability(config.getShopId(), couponId, couponType)).data ?: false
            }
            FailableResult(isAvailable, emptyList())
        } catch (e: Throwable) {
            FailableResult(false, listOf(e))
        }
    }

    fun isLoggedIn(): Boolean {
        return LoginStatusHelper.isLoggedIn()
    }

    fun trackFilterOption(option: CouponFilterOption) {
        analyticsManager.logOuterFilterClick(option)
    }

    fun saveCouponTask(couponId: Long) {
        // Stores the coupon id so a later getSavedMemberTierId call can read it back, and
        // clearTasks clears it.
        taskSharedPref.pendingCollectCouponId = couponId
    }
}
