/*
 * Answers two questions about a sale page: whether it is virtual, and whether it is a non-virtual
 * product carrying at least one coupon whose detail has a shipping-type discount. hasECoupon uses
 * isVirtual as its last check.
 */
package com.torlanix.product.deliverypayment

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ecoupon.helper.ECouponUtils

@StabilityInferred(parameters = 1)
object SalePageWrapperUtils {
    /**
     * 檢查商品是否存在特定折扣類型的優惠券，且不是虛擬商品。
     *
     * @param salePage 商品資訊封裝物件。
     * @return 若商品存在符合條件的優惠券且不是虛擬商品則回傳 true，否則回傳 false。
     */
    fun hasECoupon(salePage: SalePageWrapper?): Boolean {
        // A null salePage makes the left side null != null, which is false, so && stops before
        // salePage!! is reached; a coupon whose ECouponList is null counts as no match.
        return salePage?.getECoupons()
            ?.firstOrNull { coupon ->
                // 檢查 ECouponList 中是否存在符合特定折扣類型的項目
                coupon.ECouponList?.firstOrNull { eCouponDetail ->
                    ECouponUtils.isShippingCouponType(eCouponDetail.DiscountTypeDef)
                } != null
            } != null && !isVirtual(salePage!!)
    }

    /**
     * 檢查商品是否為虛擬商品。
     *
     * @param salePage 商品資訊封裝物件。
     * @return 若商品為虛擬商品則回傳 true，否則回傳 false。
     */
    fun isVirtual(salePage: SalePageWrapper): Boolean {
        return salePage.productType == ProductTypeDef.Virtual
    }
}
