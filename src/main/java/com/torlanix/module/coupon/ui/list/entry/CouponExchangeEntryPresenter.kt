/*
 * Decides whether the point-exchange entry is shown. start loads the VIP member display settings
 * for the configured shop and delivers the result on the main thread. The entry is shown only when
 * the settings enable point exchange and the coupon type is not SHIPPING_COUPON; every other
 * outcome, including a failed request, hides it.
 */
package com.torlanix.module.coupon.ui.list.entry

import com.torlanix.base.config.CouponType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.module.coupon.service.CouponMainRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject

class CouponExchangeEntryPresenter @Inject constructor(
    view: CouponExchangeEntryContract.View,
    compositeDisposableHelper: CompositeDisposableHelper,
    repo: CouponMainRepo,
    type: CouponType
) : CouponExchangeEntryContract.Presenter {
    private val view: CouponExchangeEntryContract.View
    private val compositeDisposableHelper: CompositeDisposableHelper
    private val repo: CouponMainRepo
    private val type: CouponType
    /**
     * Each call adds a new subscription to the helper, so calling it repeatedly leaves several
     * requests running, and each one updates the view when it finishes.
     */
    fun loadVipSettings(shopId: Int) {
        val disposable: DisposableSingleObserver<VIPMemberDisplaySettingsData> =
            repo.getVipMemberDisplaySettings(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    object : DisposableSingleObserver<VIPMemberDisplaySettingsData>() {
                        // NOTE: vipMemberDisplaySettings here is nullable
                        private fun isShowPointExchangeEnabled(vipMemberDisplaySettings: VIPMemberDisplaySettingsData?): Boolean {
                            // A null settings object counts as disabled.
                            return vipMemberDisplaySettings != null && vipMemberDisplaySettings.IsShowPointExchangeECoupon
                        }

                        override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
                            // For example, a flag of true with ECoupon shows the entry, while a
                            // flag of true with SHIPPING_COUPON hides it.
                            if (isShowPointExchangeEnabled(vipMemberDisplaySettings) && type != CouponType.SHIPPING_COUPON) {
                                view.show()
                            } else {
                                view.hide()
                            }
                        }

                        // A failed request hides the entry rather than leaving it in its previous
                        // state.
                        override fun onError(e: Throwable) {
                            view.hide()
                        }
                    })
        // Registering the disposable lets the helper's owner cancel the request before a late
        // result reaches a view that is gone.
        compositeDisposableHelper.add(disposable)
    }

    override fun start() {
        loadVipSettings(NyConfigV2.getShopId())
    }

    /**
     * Copies the constructor arguments into the private read-only properties declared above.
     */
    init {
        this.view = view
        this.compositeDisposableHelper = compositeDisposableHelper
        this.repo = repo
        this.type = type
    }
}
