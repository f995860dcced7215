/*
 * Dagger factory for CouponHistoryView. It passes an Activity and a refresh listener from its
 * providers to CouponHistoryModule.provideCouponHistoryView. Each get() asks both providers again
 * and calls the module method again. Any reuse within the scope named in ScopeMetadata has to come
 * from whatever wraps this factory.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.history.CouponHistoryScope")
@QualifierMetadata
@DaggerGenerated
public final class CouponHistoryModule_ProvideCouponHistoryViewFactory implements Factory<CouponHistoryView> {
  public final Provider<Activity> activityProvider;

  public final Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider;

  public CouponHistoryModule_ProvideCouponHistoryViewFactory(Provider<Activity> activityProvider,
      Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider) {
    this.activityProvider = activityProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public CouponHistoryView get() {
    return provideCouponHistoryView(activityProvider.get(), listenerProvider.get());
  }

  /**
   * Gives generated components a way to build the factory from provider instances without calling
   * the constructor directly.
   */
  public static CouponHistoryModule_ProvideCouponHistoryViewFactory create(
      Provider<Activity> activityProvider,
      Provider<CouponHistoryView.OnCouponHistoryRefreshedListener> listenerProvider) {
    return new CouponHistoryModule_ProvideCouponHistoryViewFactory(activityProvider, listenerProvider);
  }

  public static CouponHistoryView provideCouponHistoryView(Activity activity,
      CouponHistoryView.OnCouponHistoryRefreshedListener listener) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null view never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CouponHistoryModule.provideCouponHistoryView(activity, listener));
  }
}
