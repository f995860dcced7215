/*
 * Dagger factory for CouponListView that gathers four dependencies from providers, the Activity,
 * CouponAnalytics, CouponManager and the refreshed listener, and passes them to
 * CouponListModule.provideCouponListView. Within CouponListComponent, whose builder binds the
 * Activity and listener types, those two arguments come from the values set on that builder.
 */
package com.torlanix.module.coupon.ui.list;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.list.CouponListScope")
@DaggerGenerated
@QualifierMetadata
public final class CouponListModule_ProvideCouponListViewFactory implements Factory<CouponListView> {
  public final Provider<Activity> activityProvider;

  public final Provider<CouponAnalytics> analyticsProvider;

  public final Provider<CouponManager> managerProvider;

  public final Provider<CouponListView.OnCouponListRefreshedListener> listenerProvider;

  public CouponListModule_ProvideCouponListViewFactory(Provider<Activity> activityProvider,
      Provider<CouponAnalytics> analyticsProvider, Provider<CouponManager> managerProvider,
      Provider<CouponListView.OnCouponListRefreshedListener> listenerProvider) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.managerProvider = managerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public CouponListView get() {
    // Java evaluates arguments left to right, so the providers run in the order activity,
    // analytics, manager, listener; an exception in one skips the rest and the module call.
    return provideCouponListView(activityProvider.get(), analyticsProvider.get(), managerProvider.get(), listenerProvider.get());
  }

  public static CouponListModule_ProvideCouponListViewFactory create(
      Provider<Activity> activityProvider, Provider<CouponAnalytics> analyticsProvider,
      Provider<CouponManager> managerProvider,
      Provider<CouponListView.OnCouponListRefreshedListener> listenerProvider) {
    return new CouponListModule_ProvideCouponListViewFactory(activityProvider, analyticsProvider, managerProvider, listenerProvider);
  }

  public static CouponListView provideCouponListView(Activity activity, CouponAnalytics analytics,
      CouponManager manager, CouponListView.OnCouponListRefreshedListener listener) {
    // The module's result is null-checked, so a null return throws instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(CouponListModule.provideCouponListView(activity, analytics, manager, listener));
  }
}
