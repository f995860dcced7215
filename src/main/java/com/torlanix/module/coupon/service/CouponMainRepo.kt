/*
 * Wraps the coupon back-end calls in RxJava Singles, Flowables and Completables, plus a few
 * suspend functions. Each call's return code is turned into a plain value, an empty default, or a
 * thrown exception. Most methods call couponService with the injected shop id and the languageId
 * query type, treat ReturnCodeType.API0001 as success, and build app models through builders or
 * CouponManager. getAvailableCoupons chains two requests: it fetches the list, optionally drops
 * first-download coupons, then fetches member statuses for the remaining ids and merges them by
 * coupon id. The repo keeps mutable state (claimAllEnabled, memberCollectionIds), so
 * isClaimAllEnabled only reflects the most recent getAvailableCoupons result. Coroutine-based
 * clients are bridged into Single by launching on Dispatchers.Default and emitting on
 * Dispatchers.Main.
 */
package com.torlanix.module.coupon.service

import com.torlanix.IdManager
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.O2OApiClient
import com.torlanix.base.config.CouponType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponMemberList
import com.torlanix.data.model.ecoupon.ECouponPointListItem
import com.torlanix.data.model.ecoupon.ECouponPointListResponse
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponUsingList
import com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.graphql.api.CouponListPageQuery
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.module.coupon.dagger.qualifier.ShopId
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.model.CouponExchangePoint
import com.torlanix.module.coupon.model.CouponHistory
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListWrapper
import com.torlanix.retrofit.TorlaNixApiClient

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.math.BigDecimal
import java.util.Date
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Repository for fetching coupon data from APIs.
 */
class CouponMainRepo @Inject constructor(
    private val mCouponManager: CouponManager,
    private val mPromotionSharePreferenceHelper: PromotionSharePreferenceHelper,
    private val couponService: CouponService,
    @ShopId private val mShopId: Int,
    private val mIdManager: IdManager
) {

    /**
     * Shared sentinel objects, so empty results can be recognised by comparison instead of being
     * rebuilt on each call.
     */
    companion object {
        /**
         * Emitted by getAvailableCoupons when no status request is made; the later merge step
         * compares against this instance to skip building a status map.
         */
        private val emptyStatusList = ECouponStatusList()
        /**
         * Returned by getMemberECouponStatus whenever the response has no status entries or the
         * stream is empty.
         */
        private val emptyMemberStatus = CouponManager.emptyStatusList
    }

    /** The coupon calls' supportVersion. */
    private val languageId = NyConfigV2.getCouponQueryType()

    /**
     * Read by fetchMemberCollectionId: when this list has entries, it is emitted directly and no
     * network call is made.
     */
    private val memberCollectionIds: MutableList<String> = mutableListOf()

    /**
     * Written as a side effect of getAvailableCoupons from the first raw item of the response;
     * stays false until that call succeeds, or if the response list is empty.
     */
    private var claimAllEnabled = false

    /**
     * A null response, a non-API0001 code or a null categoryList all yield an empty list.
     * single(emptyList()) also gives an empty list when the stream completes without an item,
     * while errors from the service pass through.
     */
    fun getCouponCategories(couponId: Long): Single<List<Category>> = couponService
        .getECouponProductCategory(mShopId, couponId, 0)
        .map { code ->
            if (code != null &&
                ReturnCodeType.API0001.toString() == code.returnCode
            ) {
                // Elvis guard: a successful code can still carry a null categoryList.
                code.categoryList ?: emptyList()
            } else {
                emptyList()
            }
        }.single(emptyList())

    /**
     * startIndex and maxCount are passed straight through for paging. Any failed or null-data
     * response becomes ECouponProductList(emptyList(), 0) instead of an error, so callers cannot
     * tell "no products" from "request failed".
     */
    fun getProductList(
        couponId: Long,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int
    ): Flowable<ECouponProductList> = couponService
        .getECouponProductList(
            mShopId,
            couponId,
            categoryId,
            startIndex,
            maxCount,
            0
        ).map { code ->
            if (code != null &&
                ReturnCodeType.API0001.toString() == code.returnCode &&
                code.data?.productList != null
            ) {
                // Reached only when code.data and its productList are both non-null.
                code.data
            } else {
                ECouponProductList(emptyList(), 0)
            }
        }

    /**
     * Missing body, Data or ShortDescription all collapse to "", and an empty stream also yields
     * "" through single("").
     */
    fun getFreeGiftDescription(salePageId: Int): Single<String>? {
        return TorlaNixApiClient.getFreeGiftSalePage(salePageId)
            .map { body -> body?.Data?.ShortDescription ?: "" }
            .single("")
    }

    /**
     * Relies on List.toString formatting. For example, [12, 34, 5] becomes "[12, 34, 5]", the
     * brackets are stripped and ", " becomes ",", giving "12,34,5". An empty list gives "".
     */
    private fun joinIds(idList: List<Long>): String {
        return idList.toString().replace("[", "").replace("]", "").replace(", ", ",")
    }

    /**
     * Each read of this property builds a new request. Both empty data and any error end as an
     * empty ArrayList.
     */
    val locationLists: Single<ArrayList<LocationListDataList>>
        get() {
            return couponService.getLocationList(mShopId)
                .map { res ->
                    val lists = res.datum.lists
                    // isNullOrEmpty covers both a null and an empty lists field.
                    if (lists.isNullOrEmpty().not()) {
                        // The !! holds here because this branch runs only when lists is non-null
                        // and non-empty; the result is a new ArrayList copy.
                        ArrayList(res.datum.lists!!)
                    } else {
                        ArrayList()
                    }
                }
                .single(ArrayList())
                .onErrorReturnItem(ArrayList())
        }

    /**
     * A null response or empty data gives an empty list, and onErrorReturnItem turns network or
     * parse errors into an empty list as well.
     */
    fun getLocationListsByStores(storeIdList: List<Int>): Single<List<LocationListDataList>> =
        couponService.getLocationDetailList(mShopId, storeIdList)
            .map { res -> if (res != null && res.data.isNotEmpty()) res.data else ArrayList() }
            .single(ArrayList())
            .onErrorReturnItem(ArrayList())

    /**
     * Builds one Coupon per detail in the member list, copying fields through Coupon.Builder. When
     * hasCouponList rejects the response, an empty list is emitted.
     */
    fun getCouponList(type: CouponType?): Single<List<Coupon>> = couponService
        .getECouponMemberList(
            mShopId,
            type?.value,
            languageId
        ).map<List<Coupon>> { eCouponList ->
            val couponList: MutableList<Coupon> = mutableListOf()
            // hasCouponList performs all the null and empty checks, so the indexed access below
            // does not run on a missing group.
            if (hasCouponList(eCouponList)) {
                // Only the first group, ECouponList[0], is read; any later groups in the response
                // are not used.
                for (eCouponDetail in eCouponList.ECouponList[0].ECouponList) {
                    val builder: Coupon.Builder = Coupon.Builder()
                        .setCouponId(eCouponDetail.Code)
                        .setDiscountPrice(eCouponDetail.DiscountPrice)
                        .setTypeDef(eCouponDetail.TypeDef)
                        .setUsingEndDateTime(eCouponDetail.UsingEndDateTime)
                        .setUsingStartDateTime(eCouponDetail.UsingStartDateTime)
                        .setECouponId(eCouponDetail.ECouponId)
                        .setShopId(eCouponDetail.ShopId)
                        .setMaxDiscount(eCouponDetail.ECouponId)
                        .setECouponMaxLimit(eCouponDetail.ECouponMaxDiscountLimit)
                        .setMinAmount(eCouponDetail.ECouponUsingMinPrice)
                        .setHasECouponUsingMinPrice(eCouponDetail.HasECouponUsingMinPrice)
                        .setIsOffline(eCouponDetail.IsOffline)
                        .setIsOnline(eCouponDetail.IsOnline)
                        .setDiscountTypeDef(eCouponDetail.DiscountTypeDef)
                        .setDiscountPercent(eCouponDetail.DiscountPercent)
                        .setCouponKey(eCouponDetail.ECouponTypeDef)
                        .setCouponDetail(eCouponDetail.TicketDisplayText)
                        .setIsApplicableForSomeProducts(eCouponDetail.isApplicableForSomeProducts)
                        .setImgUrl(eCouponDetail.ImgUrl)
                        .setCustomInfo(eCouponDetail.CustomInfo)
                        .setCouponUrl(eCouponDetail.CrmShopMemberCardName)
                        .setECouponSlaveId(eCouponDetail.Id)
                        .setHasNormalCoupon(eCouponDetail.isHasNormalCoupon)
                        .setSortOrder(eCouponDetail.ExchangeLocationId)
                        .setIsExchangeLocation(eCouponDetail.IsExchangeLocation)
                        .setPieceThreshold(eCouponDetail.pieceThreshold)
                        .setPieceThresholdBalance(eCouponDetail.pieceThresholdBalance)

                    // The exchange channel is set after the builder chain, from the raw channel
                    // type parsed by CouponManager.parseExchangeChannel.
                    builder.setExchangeChannel(CouponManager.parseExchangeChannel(eCouponDetail.ECouponSlaveExchangeChannelType))

                    couponList.add(builder.build())
                }
            }
            // Empty when the response had no usable group.
            couponList
        }.single(ArrayList())

    /**
     * eCouponList is a comma-joined id string in the format produced by joinCouponIds, such as
     * "12,34". The slave id 0 and the "0" argument are fixed for this list query.
     */
    fun getMemberECouponStatusList(
        eCouponList: String,
        eCouponType: CouponType?
    ): Flowable<ECouponStatusList> = couponService.getECouponStatusList(
        eCouponList,
        0,
        "0",
        languageId,
        eCouponType?.value,
        mShopId.toLong()
    )

    /**
     * Returns the parsed body, or null when getMyCoupon2 returns no response.
     */
    suspend fun getMyStoreCouponList(shopId: Int): PhpCouponList? {
        val response = O2OApiClient.getMyCoupon2(shopId)

        return response?.body()
    }

    /**
     * On success the data is emitted; otherwise the server message is thrown as ApiErrorException.
     * An empty stream defaults to RefundECouponExchangePointEnabled(true).
     */
    fun getExchangePointEnabled(shopId: Int): Single<RefundECouponExchangePointEnabled> =
        couponService.getRefundECouponExPointToggle(shopId)
            .map { result ->
                val returnCode = result.component1()
                val message = result.component2()
                val data = result.component3()
                if (ReturnCodeType.API0001.toString() == returnCode) {
                    data
                } else {
                    throw ApiErrorException(message)
                }
            }.single(RefundECouponExchangePointEnabled(true))

    /**
     * Derived entirely from the promotion preference: true whenever isFirstDownloadCanAutoDraw is
     * false, which is the state resetPromotionShare writes.
     */
    val isLoggedOut: Boolean
        get() = !mPromotionSharePreferenceHelper.isFirstDownloadCanAutoDraw()

    /**
     * True only when the outer list is non-null and non-empty, and its first entry is non-null
     * with a non-null, non-empty inner list. These are exactly the conditions getCouponList needs
     * before indexing [0].
     */
    private fun hasCouponList(eCouponMemberList: ECouponMemberList?): Boolean {
        if (eCouponMemberList?.ECouponList == null) {
            return false
        }
        if (eCouponMemberList.ECouponList.isEmpty() ||
            eCouponMemberList.ECouponList[0] == null ||
            eCouponMemberList.ECouponList[0].ECouponList == null
        ) {
            return false
        }
        return !eCouponMemberList.ECouponList[0].ECouponList.isEmpty()
    }

    /**
     * Collects ECouponId from each item in order and joins them. For example, items with ids 5 and
     * 9 give "5,9", and an empty input gives "".
     */
    private fun joinCouponIds(eCouponList: List<ECouponListItem>): String {
        val ids: MutableList<Long> = ArrayList()
        for (eCoupon in eCouponList) {
            ids.add(eCoupon.ECouponId)
        }
        return joinIds(ids)
    }

    /**
     * Reads the shop id and language code from NyConfigV2, gets the guid from a new IdManager, and
     * sends the "AndroidApp" channel string with the ECOUPON type. The ReturnCode is passed to the
     * caller without any success check.
     */
    fun claimAllCoupon(): Flowable<ReturnCode> = couponService.getReturnCode(
        NyConfigV2.getShopId(),
        IdManager().getGuid(),
        "AndroidApp",
        NyConfigV2.getLanguageCode(),
        CouponType.ECOUPON.value
    )

    /**
     * Any non-API0001 code, null data or null totalBalancePoint becomes BigDecimal.ZERO, so a zero
     * balance can also mean the request failed.
     */
    fun getLoyaltyPointBalance(shopId: Int): Single<BigDecimal> {
        return couponService.getTotalBalancePoint(shopId).map { totalBalancePointReturnCode ->
            when {
                ReturnCodeType.API0001.toString() != totalBalancePointReturnCode.returnCode -> {
                    BigDecimal.ZERO
                }
                totalBalancePointReturnCode.data == null -> {
                    BigDecimal.ZERO
                }
                totalBalancePointReturnCode.data.totalBalancePoint == null -> {
                    BigDecimal.ZERO
                }
                else -> {
                    totalBalancePointReturnCode.data.totalBalancePoint
                }
            }
        }.single(BigDecimal.ZERO)
    }

    /**
     * Indexes the statuses by ECouponId. A null status list gives an empty map; for duplicate ids,
     * the later entry overwrites the earlier one.
     */
    private fun toStatusMap(eCouponStatusList: ECouponStatusList): HashMap<Long, ECouponMemberECouponStatusList> {
        return HashMap<Long, ECouponMemberECouponStatusList>().apply {
            eCouponStatusList.MemberECouponStatusList?.forEach {
                this[it.ECouponId] = it
            }
        }
    }

    /**
     * Redeems a coupon with points at an optional location and channel, all passed through
     * unchanged.
     */
    fun exchangeCouponForPoints(
        couponId: Long,
        exchangeLocationId: Int?,
        outerLocationCode: String?,
        locationName: String?,
        exchangeChannel: String?
    ): Flowable<CouponExchangePoint> = couponService
        .exchangePointCoupon(
            mShopId,
            couponId,
            exchangeLocationId,
            outerLocationCode,
            locationName,
            exchangeChannel
        ).map { result: ExchangePointCouponReturnCode ->
            val (rCode, shopCouponId, msg) = result
            // On success the message and shop coupon id are wrapped together; any other code
            // throws ExchangeCouponException with the message, or "" when the message is null.
            return@map if (ReturnCodeType.API0001.toString() == rCode) {
                CouponExchangePoint(msg, shopCouponId)
            } else {
                throw ExchangeCouponException(msg ?: "")
            }
        }

    /**
     * Combines the point balance and the point-exchange coupon list into one wrapper.
     * combineLatest emits only after both sources have emitted. single then needs at most one
     * combined emission, and falls back to an empty wrapper when there is none.
     */
    val pointExchangeList: Single<CouponPointExchangeListWrapper>
        get() {
            val getTotalBalancePoint = couponService.getTotalBalancePoint(mShopId)
            val eCouponPointListResponse: Flowable<ECouponPointListResponse> =
                couponService.getECouponPointList(mShopId)
            return Flowable.combineLatest(
                getTotalBalancePoint,
                eCouponPointListResponse,
                BiFunction<TotalBalancePointReturnCode, ECouponPointListResponse, CouponPointExchangeListWrapper> { totalBalancePointReturnCode, eCouponPointListResponse ->
                    if (ReturnCodeType.API0001.toString() != eCouponPointListResponse.ReturnCode) {
                        throw GetCouponPointListException(GetCouponPointListException.ErrorCode.UNKNOWN)
                    }
                    if (eCouponPointListResponse.shopECouponList == null) {
                        // A successful code with a null list is reported separately as EMPTY.
                        throw GetCouponPointListException(GetCouponPointListException.ErrorCode.EMPTY)
                    }
                    if (ReturnCodeType.API0001.toString() != totalBalancePointReturnCode.returnCode) {
                        throw RuntimeException(totalBalancePointReturnCode.message)
                    }

                    val eCouponPointListItems: List<ECouponPointListItem> =
                        eCouponPointListResponse.shopECouponList
                    val totalBalancePointData: TotalBalancePointData = totalBalancePointReturnCode.data
                    val couponWrapper: MutableList<Coupon> = mutableListOf()
                    // One Date is shared by every item, so all coupons are evaluated against the
                    // same instant.
                    val date = Date()
                    for (eCouponCouponDetail in eCouponPointListItems) {
                        // Each point item becomes a Coupon through CouponManager, using the
                        // member's current balance.
                        couponWrapper.add(
                            mCouponManager.createCouponFromPointItem(
                                eCouponCouponDetail,
                                totalBalancePointData.totalBalancePoint,
                                date
                            )
                        )
                    }
                    // The wrapper keeps the raw balance data next to the converted coupons.
                    CouponPointExchangeListWrapper(totalBalancePointReturnCode.data, couponWrapper)
                }
            ).single(
                CouponPointExchangeListWrapper(
                    TotalBalancePointData(),
                    ArrayList()
                )
            )
        }

    /**
     * Success emits the settings data; any other code throws ApiErrorException with the server
     * message. An empty stream defaults to a new VIPMemberDisplaySettingsData().
     */
    fun getVipMemberDisplaySettings(shopId: Int): Single<VIPMemberDisplaySettingsData> =
        couponService.getVipMemberDisplaySettings(shopId)
            .map { result ->
                if (ReturnCodeType.API0001.toString() == result.returnCode) {
                    return@map result.data
                }

                throw ApiErrorException(result.message)
            }
            .single(VIPMemberDisplaySettingsData())

    /**
     * Bridges the suspend client into a Single: a new CoroutineScope on Dispatchers.Default is
     * launched for each subscription, and the result is emitted on Dispatchers.Main.
     */
    fun fetchAvailableCouponCount(couponId: Long): Single<Int> {
        return Single.create { emitter ->
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
                try {
                    // A logged-out user skips the request entirely, so result is null.
                    val result = if (!LoginStatusHelper.isLoggedIn()) {
                        null
                    } else {
                        CouponApiClient.getAvailableCouponCount(
                            NyConfigV2.getShopId(),
                            listOf(couponId)
                        )
                    }
                    // Defaults to 1 when there is no result or the list is empty. A logged-out
                    // user therefore always gets 1.
                    val availableCount = result?.getOrNull(0)?.availableCount ?: 1
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                        emitter.onSuccess(availableCount)
                    }
                } catch (e: Throwable) {
                    // Any failure, including the withContext switch, is forwarded as onError.
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Emits the ids already held in memberCollectionIds when there are any. Otherwise it launches
     * a coroutine that asks a new MemberCollectionRepo for the ids and emits them on the main
     * dispatcher.
     */
    fun fetchMemberCollectionId(): Single<List<String>> {
        return Single.create { emitter ->
            val memberCollectionIds = this@CouponMainRepo.memberCollectionIds

            if (memberCollectionIds.isNotEmpty()) {
                emitter.onSuccess(memberCollectionIds)
            } else {
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
                    try {
                        val memberCollectionRepo = MemberCollectionRepo()
                        val ids = memberCollectionRepo.fetchMemberCollectionIds()
                        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                            emitter.onSuccess(ids)
                        }
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                }
            }
        }
    }

    fun isClaimAllEnabled() = claimAllEnabled

    /**
     * Completes when the download returns API0001; any other code throws ExchangeCouponException
     * with the server message, or "" when it is null.
     */
    fun claimSlaveCoupon(slaveId: Long): Completable? {
        return couponService.downloadECoupon(mShopId, slaveId)
            .flatMapCompletable { code ->
                if (ReturnCodeType.API0001.toString() == code.returnCode) {
                    return@flatMapCompletable Completable.complete()
                }
                throw ExchangeCouponException(code.message ?: "")
            }
    }

    /**
     * Runs the coupon list page GraphQL query for the configured shop and returns its data, or
     * null when the client gives no response.
     */
    suspend fun getAllStoreCouponList(): CouponListPageQuery.Data? {
        return GraphQLApiClient
            .executeQuery(CouponListPageQuery(NyConfigV2.getShopId()))
            ?.data
    }

    /**
     * Maps the return code to a result. API0001 with a detail returns it; API0001 with a null
     * detail, or an unrecognised code, throws GetCouponDetailException(); API0009 throws EMPTY;
     * API0002 throws with the server message.
     */
    fun getCouponDetail(couponId: Long, slaveId: Long): Single<ECouponDetail> {
        return couponService.getECouponDetail(couponId, slaveId, languageId)
            .map { eCouponIncludeDetail ->
                when (ReturnCodeType.from(eCouponIncludeDetail.ReturnCode)) {
                    ReturnCodeType.API0001 -> {
                        val eCouponDetail = eCouponIncludeDetail.ECouponDetail

                        if (eCouponDetail == null) {
                            throw GetCouponDetailException()
                        } else {
                            // The requested slaveId is written onto the returned detail, so
                            // callers get the slave id this request used.
                            eCouponDetail.SlaveId = slaveId

                            eCouponDetail
                        }
                    }
                    ReturnCodeType.API0009 -> {
                        throw GetCouponDetailException(GetCouponDetailException.ErrorCode.EMPTY)
                    }
                    ReturnCodeType.API0002 -> {
                        throw GetCouponDetailException(eCouponIncludeDetail.Message)
                    }
                    else -> {
                        throw GetCouponDetailException()
                    }
                }
            }
            .single(ECouponDetail())
    }

    // Query the non-first-download coupons
    fun filterNormalCoupons(eCouponList: List<ECouponListItem>): List<ECouponListItem> {
        // Works synchronously: Observable.fromIterable with no scheduler runs filter and toList on
        // the calling thread inside subscribe, so normalCoupon is fully filled before dispose and
        // return. For example, three items with one first-download type give a two-item list.
        val normalCoupon: MutableList<ECouponListItem> = ArrayList()

        Observable.fromIterable(eCouponList)
            .filter { coupon ->
                !CouponManager.isFirstDownloadType(coupon.ECouponTypeDef)
            }
            .toList()
            .subscribe { modifiedCouponList: List<ECouponListItem> -> normalCoupon.addAll(modifiedCouponList) }
            .dispose()

        return normalCoupon
    }

    /**
     * Any non-API0001 code throws UNKNOWN with the server message. A null or empty Data list
     * throws EMPTY, so an empty history arrives as an error, not as an empty list.
     */
    fun getUsingHistory(): Single<List<CouponHistory>> {
        return couponService.getECouponUsingList(mShopId, languageId)
            .map<List<CouponHistory>> { eCouponUsingList: ECouponUsingList ->
                if (ReturnCodeType.API0001.toString() != eCouponUsingList.ReturnCode) {
                    throw GetCouponHistoryException(
                        GetCouponHistoryException.ErrorCode.UNKNOWN,
                        eCouponUsingList.Message
                    )
                }

                val couponHistoryList = mutableListOf<CouponHistory>()
                // isNullOrEmpty also guarantees that the loop below never iterates a null Data.
                if (eCouponUsingList.Data.isNullOrEmpty()) {
                    throw GetCouponHistoryException(GetCouponHistoryException.ErrorCode.EMPTY, "")
                }
                for (item in eCouponUsingList.Data) {
                    // Each usage record is copied field by field into CouponHistory; setUsed is
                    // the negation of IsUsing.
                    val history = CouponHistory.Builder()
                        .setCouponId(item.ECouponId)
                        .setName(item.ECouponName)
                        .setStartDate(item.UsingDateTime)
                        .setDescription(item.UsingSource)
                        .setShopName(item.UsingChannelType)
                        .setUsed(!item.IsUsing)
                        .setExpireDate(item.UsingEndDateTime)
                        .setAmount(item.ECouponSlaveId)
                        .setQuantity(item.ExchangeLocationId)
                        .setTransferable(item.IsExchangeLocation)
                        .setTypeCode(item.DiscountTypeDef)
                        .setCategory(item.ECouponTypeDef)
                        .setAvailable(item.isVerificationCodeVisible)
                        .setVerificationType(CouponVerificationType.from(item.couponVerificationTypeDef))
                        .setVerifiable(item.isTransferred)
                        .setTransferredDate(item.transferDateTime)
                        .setTransferredStatus(item.transferredStatus)
                        .build()
                    couponHistoryList.add(history)
                }
                couponHistoryList
            }
            .single(ArrayList())
    }

    /**
     * Fetches the coupon list, optionally drops first-download coupons, fetches member statuses
     * for the remaining ids, then builds one Coupon per item. A non-success code or null Data
     * throws UNKNOWN; an empty stream ends as an empty list.
     */
    fun getAvailableCoupons(type: CouponType?): Single<List<Coupon>> = couponService
        .getECouponList(mShopId, type?.value, languageId)
        .map { eCouponList ->
            if (ReturnCodeType.API0001.toString() != eCouponList.ReturnCode) {
                throw GetCouponListException(GetCouponListException.ErrorCode.UNKNOWN)
            }

            if (eCouponList.Data == null) {
                throw GetCouponListException(GetCouponListException.ErrorCode.UNKNOWN)
            }

            // First-download coupons are kept only when the preference allows them
            val modifiedCouponList = if (mPromotionSharePreferenceHelper.isFirstDownloadShowEnabled()) {
                eCouponList.Data
            } else {
                filterNormalCoupons(eCouponList.Data)
            }

            // Taken from the first item of the unfiltered Data, so the flag still reflects the
            // response even when filtering removes that item.
            claimAllEnabled = eCouponList.Data?.firstOrNull()?.IsEnableECouponClaimAll ?: false
            modifiedCouponList
        }
        .flatMap { list ->
            val memberStatusList = if (list.isEmpty()) {
                // No status request is made for an empty list; the sentinel stands in for the
                // status response.
                Flowable.just(emptyStatusList)
            } else {
                if (joinCouponIds(list).isEmpty()) {
                    Flowable.just(emptyStatusList)
                } else {
                    couponService.getECouponStatusList(
                        joinCouponIds(list),
                        0,
                        "0",
                        languageId,
                        type?.value,
                        mShopId.toLong()
                    )
                }
            }
            // Each status emission is paired with the coupon list, so the next step gets both.
            memberStatusList.map { status -> list to status }
        }
        .map<List<Coupon>> { (eCouponList, eCouponStatusList) ->
            val statusListMap = if (eCouponStatusList == emptyStatusList) {
                HashMap()
            } else {
                toStatusMap(eCouponStatusList)
            }

            val couponList = mutableListOf<Coupon>()

            val date = Date()

            for (eCouponItem in eCouponList) {
                // Coupons with no matching status entry get null, and CouponManager receives that
                // null.
                val couponStatus = if (statusListMap.containsKey(eCouponItem.ECouponId)) {
                    statusListMap[eCouponItem.ECouponId]
                } else {
                    null
                }
                // All coupons share one Date and the fixed "arg_from_other" argument.
                val coupon = mCouponManager.createCouponFromListItem(
                    eCouponItem,
                    couponStatus,
                    date,
                    "arg_from_other"
                )
                couponList += coupon
            }

            couponList
        }
        .single(ArrayList())

    /**
     * Clears the auto-draw flag, after which isLoggedOut returns true.
     */
    fun resetPromotionShare() {
        mPromotionSharePreferenceHelper.setFirstDownloadCanAutoDraw(false)
    }

    /**
     * 來兌換優惠券。
     */
    fun collectCoupon(
        couponId: Long,
        isFirstDownload: Boolean,
        requestCouponType: CouponType
    ): Flowable<String> {
        // Chooses the first-download endpoint when isFirstDownload is set; otherwise it sets up
        // the member coupon with the requested type. Both paths emit the server message on success
        // and throw CollectCouponException on failure.
        return if (isFirstDownload) {
            couponService.getECouponFirstDownload(couponId, mIdManager.getGuid())
                .map { eCouponFirstDownloadByECouponId ->
                    if (eCouponFirstDownloadByECouponId == null) {
                        // A null response throws UNKNOWN without touching the first-download
                        // preference.
                        throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN)
                    } else if (ReturnCodeType.API0001.toString() == eCouponFirstDownloadByECouponId.returnCode) {
                        // The first-download pick is recorded only on success and on the API0003
                        // and API2001 failures; API0002 and unknown codes leave the preference
                        // unchanged.
                        mPromotionSharePreferenceHelper.markECouponFirstDownloadPicked()
                        eCouponFirstDownloadByECouponId.message
                    } else if (ReturnCodeType.API0002.toString() == eCouponFirstDownloadByECouponId.returnCode) {
                        throw CollectCouponException(
                            CollectCouponException.ErrorType.FAIL,
                            eCouponFirstDownloadByECouponId.message,
                            eCouponFirstDownloadByECouponId.data
                        )
                    } else if (ReturnCodeType.API0003.toString() == eCouponFirstDownloadByECouponId.returnCode) {
                        // The preference is written before the throw, so it stays marked even
                        // though the stream errors.
                        mPromotionSharePreferenceHelper.markECouponFirstDownloadPicked()
                        throw CollectCouponException(
                            CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID,
                            eCouponFirstDownloadByECouponId.message,
                            eCouponFirstDownloadByECouponId.data
                        )
                    } else if (ReturnCodeType.API2001.toString() == eCouponFirstDownloadByECouponId.returnCode) {
                        // An already-collected result also marks the pick before the exception is
                        // thrown.
                        mPromotionSharePreferenceHelper.markECouponFirstDownloadPicked()
                        throw CollectCouponException(
                            CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED,
                            eCouponFirstDownloadByECouponId.message,
                            eCouponFirstDownloadByECouponId.data
                        )
                    } else {
                        throw CollectCouponException(
                            CollectCouponException.ErrorType.UNKNOWN,
                            eCouponFirstDownloadByECouponId.message,
                            eCouponFirstDownloadByECouponId.data
                        )
                    }
                }
        } else {
            // The guid comes from the injected mIdManager, and the language query type goes with
            // it.
            couponService.setupMemberCouponById(
                couponId,
                mIdManager.getGuid(),
                languageId,
                requestCouponType.value
            ).map { data ->
                if (data == null || ReturnCodeType.API0001.toString() != data.returnCode) {
                    throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, data!!.message)
                }

                data.message
            }
        }
    }

    /**
     * Claims a coupon by its code string. A non-API0001 result throws TakeCouponException with the
     * message, or "" when it is null; on success the full setup data is passed through.
     */
    fun takeCoupon(
        code: String,
        requestCouponType: String
    ): Flowable<MemberCouponSetupReturnData> = couponService
        .setupMemberCoupon(
            mShopId,
            code,
            mIdManager.getGuid(),
            requestCouponType,
            languageId
        ).map { data ->
            if (ReturnCodeType.API0001.toString() != data.returnCode) {
                throw TakeCouponException(data.message ?: "")
            }
            data
        }

    /**
     * Queries the status of a single coupon by passing couponId as a one-id string together with
     * its slaveId. The first status entry is emitted, or emptyMemberStatus when the list is null
     * or empty or the stream emits nothing.
     */
    fun getMemberECouponStatus(
        couponId: Long,
        slaveId: Long,
        eCouponType: CouponType
    ): Single<ECouponMemberECouponStatusList> =
        couponService.getECouponStatusList(
            couponId.toString(),
            slaveId,
            "0",
            languageId,
            eCouponType.value,
            mShopId.toLong()
        ).map { eCouponStatusList ->
            if (eCouponStatusList.MemberECouponStatusList != null &&
                eCouponStatusList.MemberECouponStatusList.size > 0
            ) {
                eCouponStatusList.MemberECouponStatusList[0]
            } else {
                emptyMemberStatus
            }
        }.single(
            emptyMemberStatus
        )

    /**
     * Follows the same success check as the non-first-download branch of collectCoupon, but emits
     * the whole MemberCouponSetupReturnData instead of only its message.
     */
    fun setupMemberCoupon(
        couponId: Long,
        requestCouponType: String?
    ): Flowable<MemberCouponSetupReturnData>? =
        couponService.setupMemberCouponById(
            couponId,
            mIdManager.getGuid(),
            languageId,
            requestCouponType
        ).map { data ->
            if (data == null || ReturnCodeType.API0001.toString() != data.returnCode) {
                throw CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, data!!.message)
            }
            data
        }

    /**
     * Looks up one member coupon filtered by couponId through the v2 client, and emits a (offline
     * outer code, offline outer url) pair on the main dispatcher.
     */
    fun getCustomOuterUrlCodePair(couponId: Long): Single<Pair<String, String>> {
        return Single.create { emitter ->
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
                try {
                    val response = CouponApiClient.getMemberCouponList(
                        NyConfigV2.getShopId(),
                        NyConfigV2.getCouponQueryType(),
                        0,
                        1,
                        com.torlanix.data.model.ecoupon.v2.CouponType.All,
                        0L,
                        CouponChannel.All,
                        0L,
                        CouponSort.UsingFarToClose,
                        listOf(couponId)
                    )
                    // Only the first list entry is used; when there is no entry or a field is
                    // missing, that side of the pair becomes "".
                    val coupon = response.data?.list?.getOrNull(0)
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                        emitter.onSuccess(
                            (coupon?.offlineUseOuterCode ?: "") to (coupon?.offlineUseOuterUrl ?: "")
                        )
                    }
                } catch (e: Throwable) {
                    emitter.onError(e)
                }
            }
        }
    }
}
