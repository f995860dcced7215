/*
 * Binds the offline-use screen's repo and barcode generator, each built from the graph's Context.
 * Under CouponOfflineUseScope each component builds one of each, so the screen's view model and
 * any other consumer in that component share them.
 */
package com.torlanix.module.coupon.ui.use.offline.di;

import android.content.Context;

import com.torlanix.base.repo.LastLocationPrefs;
import com.torlanix.module.coupon.service.CouponServiceKt;
import com.torlanix.module.coupon.ui.use.offline.CouponBarcodeGenerator;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseRepo;

import dagger.Provides;

/** The offline-use screen's repo (the coupon calls and the last known location) and its barcode drawer. */
@dagger.Module
public class CouponOfflineUseModule {

    @CouponOfflineUseScope
    @Provides
    public static CouponOfflineUseRepo provideCouponOfflineUseRepo(Context context) {
        // The repo combines the shared coupon service instance, last-location prefs over the same
        // context, and the context itself.
        return new CouponOfflineUseRepo(CouponServiceKt.Companion.getInstance(), new LastLocationPrefs(context), context);
    }

    @CouponOfflineUseScope
    @Provides
    public static CouponBarcodeGenerator provideCouponGenerator(Context context) {
        return new CouponBarcodeGenerator(context);
    }
}
