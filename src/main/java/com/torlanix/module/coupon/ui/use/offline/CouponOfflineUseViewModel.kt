/*
 * Loads what a coupon's offline-use screen shows and publishes it through LiveData.
 * loadOfflineUseData drives the flow: it shows loading, gets display data, then fetches raw
 * barcode data (verifying the coupon first when couponInfo.isAutoUse is true), publishes verified
 * details, renders barcodes, and finally publishes the display data. The displayData LiveData also
 * works as a cache, so getCouponData skips its requests when it already holds a value. Any failure
 * is routed to postError, and loading is marked finished in every case.
 */
package com.torlanix.module.coupon.ui.use.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodeDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponBarcodesDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponVerifiedDetailDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.OfflineBarcodeFormat
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CouponOfflineUseViewModel @Inject constructor(
    val couponInfo: CouponOfflineUseActivityInfo,
    couponDefaultDisplayData: CouponOfflineUseDisplayData?,
    val repo: CouponOfflineUseRepo,
    private val barcodeGenerator: CouponBarcodeGenerator
) : ViewModel() {

    /**
     * Null until updateVerifiedDetail runs with couponInfo.isAutoUse true.
     */
    private val verifiedDetail = MutableLiveData<CouponVerifiedDetailDataWrapper?>(null)
    /**
     * Seeded with couponDefaultDisplayData. When that is non-null, getCouponData returns it and
     * makes no requests.
     */
    private val displayData = MutableLiveData<CouponOfflineUseDisplayData?>(couponDefaultDisplayData)
    /**
     * Has no initial value. It is written only at the end of generateBarcode.
     */
    private val barcodesData = MutableLiveData<CouponBarcodesDataWrapper>()

    /**
     * postError sets this and then sets it back to null.
     */
    private val verifyError = MutableLiveData<CouponVerifyException?>(null)

    /**
     * Has no initial value. loadOfflineUseData sets Loading and then always sets FinishLoading.
     */
    private val progressStatus = MutableLiveData<ProgressStatus>()

    val barcodesLiveData: LiveData<CouponBarcodesDataWrapper> get() = barcodesData
    val displayDataLiveData: LiveData<CouponOfflineUseDisplayData?> get() = displayData

    val verifiedDetailLiveData: LiveData<CouponVerifiedDetailDataWrapper?> get() = verifiedDetail

    val verifyErrorLiveData: LiveData<CouponVerifyException?> get() = verifyError

    val progressStatusLiveData: LiveData<ProgressStatus> get() = progressStatus

    private fun showLoading() {
        progressStatus.value = ProgressStatus.Loading
    }

    fun markFinishLoading() {
        progressStatus.value = ProgressStatus.FinishLoading
    }

    /**
     * The third wrapper value is true only when exchangeLocationId is positive, for example true
     * for 12 and false for 0.
     */
    fun updateVerifiedDetail(couponOffline: CouponOffline) {
        // Verified details are published only when couponInfo.isAutoUse is true, so the LiveData
        // otherwise keeps its initial null.
        if (couponInfo.isAutoUse) {
            verifiedDetail.value = CouponVerifiedDetailDataWrapper(
                couponOffline.usingStore,
                couponOffline.getUsingDateTime().timeLong,
                couponOffline.exchangeLocationId > 0,
            )
        }
    }

    suspend fun getBarcode(code: String, type: OfflineBarcodeFormat): BarcodeDataWrapper {
        return barcodeGenerator.generate(code, type)
    }

    /**
     * The last argument is !isAutoUse. loadOfflineUseData calls this only when isAutoUse is false,
     * so it passes true there.
     */
    suspend fun getBarcodeData(): OfflineUseApiDataWrapper {
        val rawData = repo.getCouponBarcode(
            couponInfo.couponType.toLegacyCouponTypeStringV3(),
            couponInfo.couponId,
            couponInfo.couponSlaveId,
            !couponInfo.isAutoUse
        )
        return rawData.toOfflineDataWrapper()
    }

    /**
     * Returns the cached displayData.value if it is set. Otherwise it builds the data but does not
     * store it; loadOfflineUseData writes it later.
     */
    suspend fun getCouponData(): CouponOfflineUseDisplayData = displayData.value
        ?: coroutineScope {
            // Store coupons need only one shop-detail request, so they return early.
            if (couponInfo.couponType == CouponType.Store) {
                return@coroutineScope CouponOfflineUseDisplayData.fromShopCoupon(
                    repo.context,
                    repo.getShopCouponDetail(couponInfo.couponId)
                )
            }
            // Both requests start with async so they run at the same time.
            val detailAsync =
                async { repo.getCouponDetail(couponInfo.couponId, couponInfo.couponSlaveId) }
            // When couponInfo.isAutoUse is true the status call is skipped and an empty status list is
            // used instead. Inside coroutineScope, a failure in either request cancels the other
            // and is rethrown.
            val unusedAsync = async {
                if (couponInfo.isAutoUse) {
                    ECouponMemberECouponStatusList()
                } else {
                    repo.getCouponStatus(
                        couponInfo.couponId,
                        couponInfo.couponSlaveId,
                        couponInfo.couponType.toLegacyCouponTypeStringV2()
                    )
                }
            }
            CouponOfflineUseDisplayData.fromECouponDetail(
                detailAsync.await(),
                unusedAsync.await(),
                repo.context
            )
        }

    /**
     * This is the auto-use path. The coupon is verified on the server, with Store coupons using
     * the shop-specific call.
     */
    suspend fun getVerifiedBarcodeData(): OfflineUseApiDataWrapper {
        val rawData = if (couponInfo.couponType != CouponType.Store) {
            repo.verifyCoupon(couponInfo.couponId, couponInfo.couponSlaveId)
        } else {
            repo.verifyShopCoupon(couponInfo.couponId)
        }
        return rawData.toOfflineDataWrapper()
    }

    /**
     * Any error other than CouponVerifyException is replaced by the repo's generic verify error.
     */
    fun postError(error: Throwable) {
        verifyError.value = if (error is CouponVerifyException) {
            error
        } else {
            repo.getCouponVerifyError()
        }
        // setValue notifies active observers immediately, so they receive the error and then null.
        // Later observers get null rather than a stale error.
        verifyError.value = null
    }

    fun loadOfflineUseData() {
        viewModelScope.launch {
            try {
                showLoading()
                // This local shadows the displayData field, which is why the write below has to
                // qualify it with this@.
                val displayData = getCouponData()
                val couponRawData = if (couponInfo.isAutoUse) {
                    getVerifiedBarcodeData()
                } else {
                    getBarcodeData()
                }
                // Order matters here: verified details first, then barcodes, with display data
                // published last.
                updateVerifiedDetail(couponRawData.couponOffline)
                generateBarcode(couponRawData)
                this@CouponOfflineUseViewModel.displayData.value = displayData
            } catch (tr: Throwable) {
                // Catches every Throwable from the steps above and hands it to both the shared
                // handler and postError.
                ApiErrorHandler.handleError(tr)
                postError(tr)
            } finally {
                // Runs whether loading succeeded or failed, so the progress state never stays at
                // Loading.
                markFinishLoading()
            }
        }
    }

    /**
     * Looks up store details only when exchangeLocationId is positive. It keeps the first entry of
     * the returned list, or null if that list is empty.
     */
    suspend fun CouponOffline.toOfflineDataWrapper(): OfflineUseApiDataWrapper {
        val storeId = this.exchangeLocationId
        return OfflineUseApiDataWrapper(this).apply {
            if (storeId > 0) {
                storeDetail = repo.getLocationDetailList(listOf(storeId.toInt())).firstOrNull()
            }
        }
    }

    /**
     * Renders the member barcode and the coupon barcodes concurrently. coroutineScope waits for
     * all of them, and a failure in any one cancels the rest.
     */
    suspend fun generateBarcode(offlineUseApiDataWrapper: OfflineUseApiDataWrapper) {
        coroutineScope {
            val couponOffline = offlineUseApiDataWrapper.couponOffline

            val jobGenerateMemberId = async {
                val memberBarcode = couponOffline.vipMemberBarCode
                // There is no member barcode when its code or its type definition is null or
                // empty.
                if (memberBarcode?.BarCode.isNullOrEmpty() ||
                    memberBarcode?.BarCodeTypeDef.isNullOrEmpty()
                ) {
                    return@async null
                }
                getBarcode(
                    memberBarcode!!.BarCode!!,
                    OfflineBarcodeFormat.from(memberBarcode.BarCodeTypeDef!!)
                )
            }

            // Every coupon code is rendered in this one format, whether it uses custom
            // verification codes or eCouponCode.
            val barcodeType = couponOffline.barCodeTypeDef
            val jobs = mutableListOf<Deferred<BarcodeDataWrapper?>>()
            // Custom verification uses up to three codes. listOfNotNull drops the null ones, so
            // two non-null codes give two entries.
            if (couponOffline.isUsingCustomVerificationCode) {
                val allCodes = listOfNotNull(
                    couponOffline.eCouponCustomVerificationCode1,
                    couponOffline.eCouponCustomVerificationCode2,
                    couponOffline.eCouponCustomVerificationCode3,
                )
                // Blank codes are skipped. awaitAll keeps the order of the jobs, so results follow
                // eCouponCustomVerificationCode1, 2, 3.
                allCodes.forEach {
                    if (it.isBlank().not()) {
                        jobs.add(
                            async {
                                getBarcode(
                                    it,
                                    OfflineBarcodeFormat.from(barcodeType!!)
                                )
                            })
                    }
                }
            } else {
                // Without custom verification only eCouponCode is rendered, and it is skipped when
                // null or empty. No codes at all leave jobs empty.
                val barcode = couponOffline.eCouponCode
                if (!barcode.isNullOrEmpty()) {
                    val job = async {
                        getBarcode(
                            barcode,
                            OfflineBarcodeFormat.from(barcodeType!!)
                        )
                    }
                    jobs.add(job)
                }
            }
            // With no jobs this is an empty list, so the wrapper carries no coupon barcodes.
            val result = jobs.awaitAll().filterNotNull()

            // Published once every render has finished. The store name and location code are null
            // when no store detail was found.
            this@CouponOfflineUseViewModel.barcodesData.value = CouponBarcodesDataWrapper(
                result,
                jobGenerateMemberId.await(),
                offlineUseApiDataWrapper.storeDetail?.name,
                offlineUseApiDataWrapper.storeDetail?.outerLocationCode,
            )
        }
    }

    /**
     * storeDetail is mutable because toOfflineDataWrapper fills it in after construction.
     */
    data class OfflineUseApiDataWrapper(
        val couponOffline: CouponOffline,
        var storeDetail: LocationListDataList? = null,
    )
}
