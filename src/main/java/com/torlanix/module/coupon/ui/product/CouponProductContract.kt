/*
 * Defines the contract between the coupon product screen and its presenter. View lists every UI
 * state the presenter can drive: loading, empty, error and retry states, category and product
 * lists, coupon collection results, dialogs, toasts and a login prompt. Presenter adds product
 * fetching to the shared BasePresenter contract.
 */
package com.torlanix.module.coupon.ui.product

import com.torlanix.module.infomodule.BasePresenter
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CollectCouponException

interface CouponProductContract {

    /**
     * Three states are named here. No member of this contract takes or returns one.
     */
    enum class Action {
        COLLECT,
        NON_COLLECT,
        NO_SHOW,
    }

    interface View {
        fun showLoading()

        fun hideLoading()

        fun showEmptyView()

        fun showCollectedCoupon(coupon: Coupon?)

        fun showCouponDetail(coupon: Coupon)

        fun setPointExchangeMode(isPointExchange: Boolean)

        fun showNoMoreData()

        fun hideEmptyView()

        fun showErrorView()

        fun showRetry()

        fun showCategories(categoryList: List<Category>)

        fun showContent()

        fun hideContent()

        fun showProducts(productList: List<SalePage>, isLoadMore: Boolean)

        fun dismissDialog()

        fun showCollectSuccess()

        fun hideCollectDialog()

        fun showCollectError(collectCouponException: CollectCouponException)

        fun showTags(data: List<String>)

        fun showCategory(category: Category)

        fun showToast(msg: String)

        fun showCount(count: Int)

        fun showDialog(msg: String)

        fun showLoginPrompt()

        fun showCoupon(coupon: Coupon)
    }

    interface Presenter : BasePresenter<View> {
        /**
         *  Fetch the product of the specific category if given [categoryId].
         *  Set [startIndex] to decide which index to start fetching the item.
         *  Set [maxCount] to decide how many item to be fetched.
         */
        fun fetchProduct(
            categoryId: Int = 0,
            startIndex: Int = 0,
            maxCount: Int = 100,
            isLoadMore: Boolean = false,
        )
    }
}
