/*
 * Lists the possible outcomes of a promotion check. Each outcome carries only the data the
 * shop-home dialog needs, and NoResult means no dialog is shown.
 */
package com.torlanix.ecoupon.helper

import com.torlanix.data.bffmodel.coupon.CouponCheckData
import com.torlanix.data.model.ecoupon.ECouponDetail

sealed interface PromotionCheckResult {
    data class FirstDownloadV1Coupon(val couponDetail: CouponCheckData?) : PromotionCheckResult
    data class FirstDownloadV1ECoupon(val detail: ECouponDetail?, val couponNumber: Int) :
        PromotionCheckResult

    object FirstDownloadV2 : PromotionCheckResult
    data class ECouponDrawOut(val detail: ECouponDetail?) : PromotionCheckResult
    object NoResult : PromotionCheckResult
}
