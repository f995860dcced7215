/*
 * Maps each coupon main tab to its page title from the module's string resources. The when has no
 * else branch, so adding a tab entry without a title here stops compilation.
 */
package com.torlanix.module.coupon.uiv2.main.data

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.module.coupon.R

fun CouponMainTabEnum.getTabPageName(context: Context): String {
    return when (this) {
        CouponMainTabEnum.CouponList -> context.getString(R.string.coupon_center_coupon_list_page_title)
        CouponMainTabEnum.CollectedCouponList -> context.getString(R.string.coupon_center_collected_coupon_page_title)
        CouponMainTabEnum.CouponHistory -> context.getString(R.string.coupon_center_coupon_history_page_title)
    }
}
