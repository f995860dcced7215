/*
 * Builds the CouponProductPresenter from seven inputs: the coupon manager, a
 * CompositeDisposableHelper, a from String, two long ids, the CouponMainRepo and a boolean flag.
 * The constructor or create() stores one provider per input. get() resolves them all in
 * declaration order and hands the values to providePresenter, which calls the module method and
 * rejects a null result. The metadata names the From, CouponId and SlaveId qualifiers, which keep
 * its plain String and Long bindings apart.
 */
package com.torlanix.module.coupon.ui.product.di;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.product.CouponProductPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.product.di.CouponProductScope")
@QualifierMetadata({
    "com.torlanix.module.coupon.dagger.qualifier.From",
    "com.torlanix.module.coupon.dagger.qualifier.CouponId",
    "com.torlanix.module.coupon.dagger.qualifier.SlaveId"
})
@DaggerGenerated
public final class CouponProductModule_ProvideCouponProductPresenter$NyCoupon_releaseFactory implements Factory<CouponProductPresenter> {
  public final Provider<CouponManager> couponManagerProvider;

  public final Provider<CompositeDisposableHelper> compositeDisposableHelperProvider;

  public final Provider<String> fromProvider;

  // The two ids and the flag arrive through boxed Long and Boolean providers, but providePresenter
  // takes primitives, so get() unboxes them.
  public final Provider<Long> couponIdProvider;

  public final Provider<Long> slaveIdProvider;

  public final Provider<CouponMainRepo> couponMainRepoProvider;

  public final Provider<Boolean> flagProvider;

  public CouponProductModule_ProvideCouponProductPresenter$NyCoupon_releaseFactory(
      Provider<CouponManager> couponManagerProvider,
      Provider<CompositeDisposableHelper> compositeDisposableHelperProvider,
      Provider<String> fromProvider, Provider<Long> couponIdProvider,
      Provider<Long> slaveIdProvider, Provider<CouponMainRepo> couponMainRepoProvider,
      Provider<Boolean> flagProvider) {
    this.couponManagerProvider = couponManagerProvider;
    this.compositeDisposableHelperProvider = compositeDisposableHelperProvider;
    this.fromProvider = fromProvider;
    this.couponIdProvider = couponIdProvider;
    this.slaveIdProvider = slaveIdProvider;
    this.couponMainRepoProvider = couponMainRepoProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public CouponProductPresenter get() {
    // If the couponId, slaveId or flag provider returns null, unboxing it throws
    // NullPointerException and the module method is never called.
    return providePresenter(couponManagerProvider.get(), compositeDisposableHelperProvider.get(), fromProvider.get(), couponIdProvider.get(), slaveIdProvider.get(), couponMainRepoProvider.get(), flagProvider.get());
  }

  public static CouponProductModule_ProvideCouponProductPresenter$NyCoupon_releaseFactory create(
      Provider<CouponManager> couponManagerProvider,
      Provider<CompositeDisposableHelper> compositeDisposableHelperProvider,
      Provider<String> fromProvider, Provider<Long> couponIdProvider,
      Provider<Long> slaveIdProvider, Provider<CouponMainRepo> couponMainRepoProvider,
      Provider<Boolean> flagProvider) {
    return new CouponProductModule_ProvideCouponProductPresenter$NyCoupon_releaseFactory(couponManagerProvider, compositeDisposableHelperProvider, fromProvider, couponIdProvider, slaveIdProvider, couponMainRepoProvider, flagProvider);
  }

  public static CouponProductPresenter providePresenter(CouponManager couponManager,
      CompositeDisposableHelper compositeDisposableHelper, String from, long couponId,
      long slaveId, CouponMainRepo couponMainRepo, boolean qiscus) {
    // Any null the module returns is turned into a NullPointerException, so get() never hands out
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(CouponProductModule.provideCouponProductPresenter(couponManager, compositeDisposableHelper, from, couponId, slaveId, couponMainRepo, qiscus));
  }
}
