/*
 * Supplies a MyCouponView for the my-coupon scope by reading a fragment and a CouponAnalytics from
 * their providers and passing both to MyCouponModule.provideMyCouponView. create wraps the two
 * providers in a new factory, and the static provide method runs the module method with ready
 * values. The result goes through a null check, so a null from the module throws rather than being
 * injected.
 */
package com.torlanix.module.coupon.ui.my;

import androidx.fragment.app.Fragment;

import com.torlanix.module.coupon.service.CouponAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.my.MyCouponScope")
@QualifierMetadata
@DaggerGenerated
public final class MyCouponModule_ProvideMyCouponViewFactory implements Factory<MyCouponView> {
  public final Provider<Fragment> fragmentProvider;

  public final Provider<CouponAnalytics> analyticsProvider;

  public MyCouponModule_ProvideMyCouponViewFactory(Provider<Fragment> fragmentProvider,
      Provider<CouponAnalytics> analyticsProvider) {
    this.fragmentProvider = fragmentProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MyCouponView get() {
    // Both providers are read on every get() call, the fragment first and then the analytics.
    return provideMyCouponView(fragmentProvider.get(), analyticsProvider.get());
  }

  public static MyCouponModule_ProvideMyCouponViewFactory create(
      Provider<Fragment> fragmentProvider, Provider<CouponAnalytics> analyticsProvider) {
    return new MyCouponModule_ProvideMyCouponViewFactory(fragmentProvider, analyticsProvider);
  }

  public static MyCouponView provideMyCouponView(Fragment fragment, CouponAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(MyCouponModule.provideMyCouponView(fragment, analytics));
  }
}
