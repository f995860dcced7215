package com.torlanix.module.coupon.ui.product

import com.torlanix.base.config.CouponType
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.GetCouponDetailException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import java.util.Date

/**
 * The coupon product screen: the coupon (its detail with the member's copy, as the ticket shows it),
 * the categories of the products it applies to and a page of those products, of one category or all
 * (category id 0); taking the coupon from its ticket.
 */
class CouponProductPresenter(
    private val couponManager: CouponManager,
    private val disposableHelper: CompositeDisposableHelper,
    private val from: String,
    private val couponId: Long,
    private val slaveId: Long,
    private val repo: CouponMainRepo,
    private val isMyCoupon: Boolean,
) : CouponProductContract.Presenter {

    private var view: CouponProductContract.View? = null

    /** The coupon as last loaded (null until its detail comes). */
    var coupon: Coupon? = null
        private set

    /** The category whose products are listed (0: all). */
    var categoryId: Int = 0
        private set

    override fun attachView(view: CouponProductContract.View) {
        this.view = view
        view.setPointExchangeMode(from == FROM_POINT_EXCHANGE)
        loadCoupon()
        loadCategories()
        fetchProduct()
    }

    override fun detachView() {
        disposableHelper.clear()
        view = null
    }

    /** Loads the coupon's detail with the member's copy of it, and shows its ticket. */
    fun loadCoupon() {
        view?.showLoading()
        disposableHelper.add(
            Single.zip(
                repo.getCouponDetail(couponId, slaveId),
                repo.getMemberECouponStatus(couponId, slaveId, CouponType.All),
                repo.fetchMemberCollectionId(),
                repo.fetchAvailableCouponCount(couponId),
                Function4 { detail, status, collectionIds: List<String>, count: Int ->
                    couponManager.createCouponFromDetail(detail, status, Date(), null, null, null, collectionIds, count, true)
                },
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({ loaded ->
                coupon = loaded
                view?.hideLoading()
                view?.showContent()
                view?.showCoupon(loaded)
            }, { error ->
                view?.hideLoading()
                if ((error as? GetCouponDetailException ?: error.cause as? GetCouponDetailException)?.errorCode == GetCouponDetailException.ErrorCode.EMPTY) {
                    view?.showEmptyView()
                } else {
                    view?.showErrorView()
                }
            }),
        )
    }

    /** The categories of the coupon's products, for the category choice. */
    fun loadCategories() {
        disposableHelper.add(
            repo.getCouponCategories(couponId).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showCategories(it) }, { view?.showCategories(emptyList()) }),
        )
    }

    /** Lists the products of [category] from the first page. */
    fun selectCategory(category: Category) {
        categoryId = category.categoryId
        view?.showCategory(category)
        fetchProduct(categoryId = categoryId)
    }

    override fun fetchProduct(categoryId: Int, startIndex: Int, maxCount: Int, isLoadMore: Boolean) {
        disposableHelper.add(
            repo.getProductList(couponId, categoryId, startIndex, maxCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page ->
                    val products = page.productList.orEmpty()
                    view?.showCount(page.totalCount)
                    if (products.isEmpty() && !isLoadMore) {
                        view?.showEmptyView()
                    } else {
                        view?.hideEmptyView()
                        view?.showProducts(products, isLoadMore)
                    }
                    if (startIndex + products.size >= page.totalCount) view?.showNoMoreData()
                }, { view?.showRetry() }),
        )
    }

    /**
     * Takes the coupon for the member (a guest is asked to log in first); the coupon is then
     * loaded again and the coupon lists are told.
     */
    fun collectCoupon(coupon: Coupon) {
        if (!LoginStatusHelper.isLoggedIn()) {
            view?.showLoginPrompt()
            return
        }
        disposableHelper.add(
            repo.collectCoupon(couponId, CouponManager.isFirstDownloadType(coupon.couponType), CouponType.All)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showCollectSuccess()
                    couponManager.emitListUpdated()
                    loadCoupon()
                }, { error ->
                    view?.showCollectError(
                        error as? CollectCouponException ?: error.cause as? CollectCouponException
                            ?: CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, error.message),
                    )
                }),
        )
    }

    companion object {
        const val FROM_POINT_EXCHANGE = "arg_from_point_exchange"
    }
}
