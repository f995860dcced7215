/*
 * Supplies the presenter's data. Detail and take requests go straight to the API client, and the
 * first-download shared flag is read and set through a preference helper built from the given
 * context.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.retrofit.TorlaNixApiClient

import io.reactivex.Flowable

class ShopCouponDetailRepoImp(private val context: Context) : ShopCouponDetailRepo {
    /**
     * Read once when the repo is created; later config changes are not picked up by takeCoupon.
     */
    private val configId = NyConfigV2.getConfigId()

    override fun getCouponDetail(mCouponId: Long): Flowable<PhpCouponList> {
        return TorlaNixApiClient.couponDetail(mCouponId)
    }

    override fun takeCoupon(mCouponId: Long): Flowable<PhpCouponTakeResponse> {
        return TorlaNixApiClient.takeCoupon(mCouponId, configId)
    }

    override fun isPromotionShared(): Boolean {
        // Builds a new helper from the repo's context on each call.
        return PromotionSharePreferenceHelper(context).isFirstDownloadPicked()
    }

    override fun markPromotionShared(item: PhpCouponItem) {
        // The item is not used; the same single flag is set whichever coupon is passed.
        PromotionSharePreferenceHelper(context).markFirstDownloadPicked()
    }
}
