/*
 * Builds a CouponOfflineUseRepo from three dependencies: get() pulls one value from each provider
 * field and passes them to newInstance, which calls the repo constructor in the order service,
 * location prefs, context.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.content.Context;

import com.torlanix.base.repo.LastLocationPrefs;
import com.torlanix.module.coupon.service.CouponServiceKt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouponOfflineUseRepo_Factory implements Factory<CouponOfflineUseRepo> {
  /**
   * All three provider fields are public and never set by this class, so they must be filled in
   * before get() is called; each get() call asks every provider again.
   */
  public Provider<CouponServiceKt> couponServiceProvider;

  public Provider<LastLocationPrefs> lastLocationPrefsProvider;

  public Provider<Context> contextProvider;

  @Override
  public CouponOfflineUseRepo get() {
    return newInstance(couponServiceProvider.get(), lastLocationPrefsProvider.get(), contextProvider.get());
  }

  public static CouponOfflineUseRepo newInstance(CouponServiceKt couponService,
      LastLocationPrefs lastLocationPrefs, Context context) {
    return new CouponOfflineUseRepo(couponService, lastLocationPrefs, context);
  }
}
