/*
 * Provides the screen-scoped presenter and adapter for the coupon product list. Their arguments
 * are matched to values bound on CouponProductComponent's builder by the From, CouponId and
 * SlaveId qualifiers, while CouponManager and CouponMainRepo come from elsewhere in the graph.
 */
package com.torlanix.module.coupon.ui.product.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.coupon.dagger.qualifier.CouponId
import com.torlanix.module.coupon.dagger.qualifier.From
import com.torlanix.module.coupon.dagger.qualifier.SlaveId
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.product.CouponProductAdapter
import com.torlanix.module.coupon.ui.product.CouponProductPresenter

import dagger.Module
import dagger.Provides

@Module
object CouponProductModule {

    /**
     * Scoped, so one presenter is created per component instance and reused by every injection
     * from it. Arguments are passed through in constructor order.
     */
    @CouponProductScope
    @Provides
    @JvmStatic
    fun provideCouponProductPresenter(
        manager: CouponManager,
        compositeDisposableHelper: CompositeDisposableHelper,
        @From from: String,
        @CouponId couponId: Long,
        @SlaveId slaveId: Long,
        repo: CouponMainRepo,
        isMyCoupon: Boolean,
    ): CouponProductPresenter {
        return CouponProductPresenter(
            manager,
            compositeDisposableHelper,
            from,
            couponId,
            slaveId,
            repo,
            isMyCoupon,
        )
    }

    /**
     * Scoped like the presenter, and the origin string here is the same bound value the presenter
     * receives.
     */
    @CouponProductScope
    @Provides
    @JvmStatic
    fun provideCouponProductAdapter(
        @From from: String,
        viewModelOwner: ViewModelStoreOwner,
        lifeCycleOwner: LifecycleOwner,
    ): CouponProductAdapter {
        return CouponProductAdapter(from, viewModelOwner, lifeCycleOwner)
    }
}
