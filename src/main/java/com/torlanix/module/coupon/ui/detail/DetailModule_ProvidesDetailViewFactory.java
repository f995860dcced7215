/*
 * Adapts DetailModule.provideView for Dagger. The stored module and the providers for the
 * Activity, the CouponAnalytics and the CouponDetailFrom string feed get(), which delegates to the
 * static provideDetailView. That method runs the module and fails on a null view, so every
 * DetailView it returns already has its analytics object and source set.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;

import com.torlanix.module.coupon.service.CouponAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlanix.module.coupon.ui.detail.DetailScope")
@QualifierMetadata("com.torlanix.module.coupon.dagger.qualifier.CouponDetailFrom")
@DaggerGenerated
public final class DetailModule_ProvidesDetailViewFactory implements Factory<DetailView> {
  public final DetailModule module;

  public final Provider<Activity> activityProvider;

  public final Provider<CouponAnalytics> analyticsProvider;

  public final Provider<String> fromProvider;

  public DetailModule_ProvidesDetailViewFactory(DetailModule module,
      Provider<Activity> activityProvider, Provider<CouponAnalytics> analyticsProvider,
      Provider<String> fromProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.fromProvider = fromProvider;
  }

  @Override
  public DetailView get() {
    // A fresh Activity, analytics object and source string are requested on each call. Nothing is
    // cached here, so keeping one view per DetailScope depends on the component's scoping.
    return provideDetailView(module, activityProvider.get(), analyticsProvider.get(), fromProvider.get());
  }

  public static DetailModule_ProvidesDetailViewFactory create(DetailModule module,
      Provider<Activity> activityProvider, Provider<CouponAnalytics> analyticsProvider,
      Provider<String> fromProvider) {
    return new DetailModule_ProvidesDetailViewFactory(module, activityProvider, analyticsProvider, fromProvider);
  }

  public static DetailView provideDetailView(DetailModule instance, Activity activity,
      CouponAnalytics ga, String from) {
    // Throws instead of returning null if provideView ever yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideView(activity, ga, from));
  }
}
