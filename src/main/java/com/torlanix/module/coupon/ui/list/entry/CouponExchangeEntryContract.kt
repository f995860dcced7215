package com.torlanix.module.coupon.ui.list.entry

import com.torlanix.module.coupon.ui.BaseView

/**
 * The point exchange entry above the coupon list: shown when the shop lets members exchange points
 * for coupons.
 */
interface CouponExchangeEntryContract {

    interface View : BaseView<Presenter> {
        fun show()

        fun hide()
    }

    interface Presenter {
        fun start()
    }
}
