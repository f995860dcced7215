/*
 * Adapts DetailModule.providePresenter to Dagger's Factory interface. The constructor stores the
 * module and one provider per dependency. get() pulls one value from each provider, and the static
 * provideDetailPresenter calls the module and rejects a null result. The couponId, slaveId and
 * from providers are the ones bound under the qualifiers listed in the metadata.
 */
package com.torlanix.module.coupon.ui.detail;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.detail.DetailScope")
@QualifierMetadata({
    "com.torlanix.module.coupon.dagger.qualifier.CouponId",
    "com.torlanix.module.coupon.dagger.qualifier.SlaveId",
    "com.torlanix.module.coupon.dagger.qualifier.CouponDetailFrom"
})
@DaggerGenerated
public final class DetailModule_ProvideDetailPresenterFactory implements Factory<DetailPresenter> {
  public final DetailModule module;

  public final Provider<DetailView> viewProvider;

  public final Provider<Context> contextProvider;

  public final Provider<CouponManager> managerProvider;

  // This value and the one from slaveIdProvider are unboxed to long when passed on, so a null from
  // either provider throws before the module is reached.
  public final Provider<Long> couponIdProvider;

  public final Provider<Long> slaveIdProvider;

  public final Provider<String> fromProvider;

  public final Provider<CouponMainRepo> repoProvider;

  // Its Boolean is unboxed into the module method's last boolean parameter, which providePresenter
  // receives as isNormalCoupon and passes as the presenter's final argument. A null here would
  // throw on unboxing.
  public final Provider<Boolean> switchProvider;

  public DetailModule_ProvideDetailPresenterFactory(DetailModule module,
      Provider<DetailView> viewProvider, Provider<Context> contextProvider,
      Provider<CouponManager> managerProvider, Provider<Long> couponIdProvider,
      Provider<Long> slaveIdProvider, Provider<String> fromProvider,
      Provider<CouponMainRepo> repoProvider, Provider<Boolean> switchProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.couponIdProvider = couponIdProvider;
    this.slaveIdProvider = slaveIdProvider;
    this.fromProvider = fromProvider;
    this.repoProvider = repoProvider;
    this.switchProvider = switchProvider;
  }

  @Override
  public DetailPresenter get() {
    // Every provider is asked again on each call, so unscoped dependencies are created anew for
    // each presenter. The values are passed in the order the module method declares them.
    return provideDetailPresenter(module, viewProvider.get(), contextProvider.get(), managerProvider.get(), couponIdProvider.get(), slaveIdProvider.get(), fromProvider.get(), repoProvider.get(), switchProvider.get());
  }

  public static DetailModule_ProvideDetailPresenterFactory create(DetailModule module,
      Provider<DetailView> viewProvider, Provider<Context> contextProvider,
      Provider<CouponManager> managerProvider, Provider<Long> couponIdProvider,
      Provider<Long> slaveIdProvider, Provider<String> fromProvider,
      Provider<CouponMainRepo> repoProvider, Provider<Boolean> switchProvider) {
    return new DetailModule_ProvideDetailPresenterFactory(module, viewProvider, contextProvider, managerProvider, couponIdProvider, slaveIdProvider, fromProvider, repoProvider, switchProvider);
  }

  // checkNotNullFromProvides throws if providePresenter returns null, so callers never receive a
  // null presenter.
  public static DetailPresenter provideDetailPresenter(DetailModule instance, DetailView view,
      Context context, CouponManager couponManager, long couponId, long slaveId, String from,
      CouponMainRepo couponMainRepo, boolean isSwitchCouponCenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, context, couponManager, couponId, slaveId, from, couponMainRepo, isSwitchCouponCenter));
  }
}
