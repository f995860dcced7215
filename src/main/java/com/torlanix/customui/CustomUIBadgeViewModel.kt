/*
 * Loads the shop's e-coupon list with a GraphQL query and publishes whether the coupon badge
 * should show. getBadgeState launches the load on viewModelScope, guarded by a loading flag, and
 * writes the result to badgeState, which callers read through getBadgeStateLive. The result is
 * false once the first-download coupon is marked as picked in preferences. Otherwise it is true
 * only when the first first-download coupon has a positive total count and is within its valid
 * period for the app register date.
 */
package com.torlanix.customui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.MigrationUtils
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.graphql.api.Android_getEcouponListQuery
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CustomUIBadgeViewModel(private val promotionHelper: PromotionSharePreferenceHelper) : ViewModel() {

    private val loadingState = MutableLiveData(false)
    private val badgeState = MutableLiveData(false)

    private val badgeStateLive: LiveData<Boolean> = badgeState

    fun getBadgeState() {
        // Skips when a load is in progress. The flag is cleared when the load ends, whether it
        // succeeded or failed.
        if (loadingState.value == true) {
            return
        }
        // errors are ignored
        val exeptionHandler = CoroutineExceptionHandler { _, _ ->
        }
        // viewModelScope runs on the main dispatcher, so setting `.value` directly is allowed
        // here.
        viewModelScope.launch(exeptionHandler) {
            loadingState.value = true
            try {
                val shopId = NyConfigV2.getShopId()
                val query = Android_getEcouponListQuery(shopId)
                val response = GraphQLApiClient.query(query)
                // If this throws, the empty handler takes the exception, the finally block clears
                // the flag, and badgeState keeps its earlier value.
                val data = response.dataOrThrow()
                // A null or empty response becomes an empty list, which always yields false.
                val eCouponDetailList: ArrayList<ECouponDetail> = convertEcouponList(data.shopECouponList?.filterNotNull()) ?: arrayListOf()
                badgeState.value = shouldShowBadge(eCouponDetailList)
            } finally {
                loadingState.value = false
            }
        }
    }

    private fun shouldShowBadge(eCouponDetailList: ArrayList<ECouponDetail>): Boolean {
        // The picked flag from preferences overrides whatever the server returns.
        var isShowBadge = if (promotionHelper.isECouponFirstDownloadPicked) {
            false
        } else {
            val firstDownloadCouponsList = findFirstTypedCoupon(eCouponDetailList)
            if (firstDownloadCouponsList != null && firstDownloadCouponsList.CouponTotalCount > 0) {
                ECouponUtils.isWithinValidPeriod(MigrationUtils.getInstance().appRegisterDate, firstDownloadCouponsList)
            } else {
                false
            }
        }
        return isShowBadge
    }


    /**
     * Returns the first match in list order, so later first-download coupons are ignored.
     */
    private fun findFirstTypedCoupon(eCouponDetailList: ArrayList<ECouponDetail>): ECouponDetail? {
        eCouponDetailList.forEach {
            if (ECouponUtils.isFirstDownloadType(it.TypeDef)) {
                return it
            }
        }
        return null
    }

    fun getBadgeStateLive(): LiveData<Boolean> {
        return badgeStateLive
    }

    private fun convertEcouponList(eCouponListSource: List<Android_getEcouponListQuery.ShopECouponList>?): ArrayList<ECouponDetail>? {
        if (eCouponListSource.isNullOrEmpty()) {
            return null
        }
        // Only the first shop entry is used; any further entries are ignored.
        val eCouponList = eCouponListSource[0].eCouponList
        if (eCouponList == null) {
            return null
        }
        val destination: ArrayList<ECouponDetail> = eCouponList.fold(ArrayList(eCouponList.size)) { accumulator, eCoupon ->
            val eCouponDetail = ECouponDetail()
            eCouponDetail.TypeDef = eCoupon?.typeDef
            // A null entry still becomes a detail, with a null TypeDef and a count of 0.
            eCouponDetail.CouponTotalCount = eCoupon?.couponTotalCount?.toInt() ?: 0
            // When a timestamp is missing, toString on null stores the text "null" as the value.
            eCouponDetail.StartDateTime = TorlanixDate("", (eCoupon?.startDateTime?.timestampMillis).toString(), "")
            eCouponDetail.EndDateTime = TorlanixDate("", (eCoupon?.endDateTime?.timestampMillis).toString(), "")
            accumulator.add(eCouponDetail)
            accumulator
        }
        return destination
    }

}
