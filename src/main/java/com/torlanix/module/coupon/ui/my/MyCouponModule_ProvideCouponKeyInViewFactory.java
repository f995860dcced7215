/*
 * Supplies a CouponKeyInView for the my-coupon scope by asking the fragment provider for the
 * fragment and passing it to MyCouponModule.provideCouponKeyInView. create builds the factory from
 * a provider, and the static provide method runs the module method directly. The result goes
 * through a null check, so a null from the module throws instead of reaching the fragment.
 */
package com.torlanix.module.coupon.ui.my;

import androidx.fragment.app.Fragment;

import com.torlanix.module.coupon.ui.keyin.CouponKeyInView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.my.MyCouponScope")
@QualifierMetadata
@DaggerGenerated
public final class MyCouponModule_ProvideCouponKeyInViewFactory implements Factory<CouponKeyInView> {
  public final Provider<Fragment> fragmentProvider;

  public MyCouponModule_ProvideCouponKeyInViewFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CouponKeyInView get() {
    // The fragment provider is read on every get() call, so the view is built from whatever
    // fragment it returns at that time.
    return provideCouponKeyInView(fragmentProvider.get());
  }

  public static MyCouponModule_ProvideCouponKeyInViewFactory create(
      Provider<Fragment> fragmentProvider) {
    return new MyCouponModule_ProvideCouponKeyInViewFactory(fragmentProvider);
  }

  public static CouponKeyInView provideCouponKeyInView(Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(MyCouponModule.provideCouponKeyInView(fragment));
  }
}
