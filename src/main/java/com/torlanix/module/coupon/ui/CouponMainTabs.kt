/*
 * Lists the three coupon main tabs: coupon list, my coupons and history. Each constant ties
 * together a fragment class name, a title, a login-dialog message, a scheme keyword and a router
 * route string resource. createArgs builds the Bundle for a tab's fragment, and only the list and
 * my-coupon tabs carry the sub-tab value.
 */
package com.torlanix.module.coupon.ui

import android.os.Bundle
import androidx.annotation.StringRes
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.list.CouponListTabFragment
import com.torlanix.module.coupon.ui.my.MyCouponTabFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponListTabFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.MyCouponTabFragmentArgs

/**
 * fragmentName comes from Class.name, so it stays correct when a fragment class is renamed or
 * moved. stopByScheme is a plain string that must not repeat across constants if callers look tabs
 * up by it.
 */
enum class CouponMainTabs(val fragmentName : String, @StringRes val titleId: Int, @StringRes val loginDialogMessageResId : Int, val stopByScheme: String, @StringRes val routeId: Int) {
    CouponList(
        CouponListTabFragment::class.java.name,
        R.string.get_coupon_list_title,
        R.string.coupon_login_dialog_title,
        "list",
        com.torlanix.nineyirouter.R.string.routingCouponListTabFragment,
    ),
    MyCoupon(
        MyCouponTabFragment::class.java.name,
        R.string.my_coupon_title,
        R.string.my_coupon_login_dialog,
        "myecoupon",
        com.torlanix.nineyirouter.R.string.routingMyCouponTabFragment,
    ),
    History(
        CouponHistoryFragment::class.java.name,
        R.string.coupon_history,
        R.string.coupon_history_login_dialog,
        "ecouponhistory",
        com.torlanix.nineyirouter.R.string.routingCouponHistoryFragment,
    )
    ;

    fun createArgs(subTab: String): Bundle {
        // The when has no else branch, so adding an enum constant will not compile until it gets a
        // case here.
        return when (this) {
            CouponList -> CouponListTabFragmentArgs(subTab).toBundle()
            MyCoupon -> MyCouponTabFragmentArgs(subTab).toBundle()
            // History ignores subTab and hands its fragment an empty Bundle.
            History -> Bundle()
        }
    }
}
