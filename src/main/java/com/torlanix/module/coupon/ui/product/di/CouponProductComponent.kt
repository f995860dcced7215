/*
 * Declares the Dagger subcomponent that injects CouponProductFragment, scoped to
 * CouponProductScope and backed by CouponProductModule. Its builder takes the per-screen values
 * (origin string, coupon and slave ids, my-coupon flag), the fragment's owners and the disposable
 * helper as bound instances, so each setter must be called before build().
 */
package com.torlanix.module.coupon.ui.product.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.coupon.dagger.qualifier.CouponId
import com.torlanix.module.coupon.dagger.qualifier.From
import com.torlanix.module.coupon.dagger.qualifier.SlaveId
import com.torlanix.module.coupon.ui.product.CouponProductFragment

import dagger.BindsInstance
import dagger.Subcomponent

@CouponProductScope
@Subcomponent(modules = [CouponProductModule::class])
interface CouponProductComponent {
    fun inject(couponProductFragment: CouponProductFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CouponProductComponent

        @BindsInstance
        fun setFrom(@From from: String): Builder

        @BindsInstance
        fun setViewModelStoreOwner(owner: ViewModelStoreOwner): Builder

        @BindsInstance
        fun setLifecycleOwner(owner: LifecycleOwner): Builder

        @BindsInstance
        fun setCompositeDisposableHelper(compositeDisposableHelper: CompositeDisposableHelper): Builder

        @BindsInstance
        fun setCouponId(@CouponId couponId: Long): Builder

        @BindsInstance
        fun setSlaveId(@SlaveId slaveId: Long): Builder

        // Bound with no qualifier, so CouponProductModule receives it as the plain Boolean
        // isMyCoupon.
        @BindsInstance
        fun setMyCoupon(isMyCoupon: Boolean): Builder
    }
}
