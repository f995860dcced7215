/*
 * Supplies the coupon feature's dependencies through Dagger: config values under the @VersionName
 * and @ShopId qualifiers, a screen tracker, an IdManager, MigrationUtils, a Context, a preference
 * helper and an external-page service. The three listed subcomponents inherit all of these
 * bindings. Every binding except Context is @Singleton, so the component builds it once and reuses
 * it. Context is unscoped and is fetched from ApplicationProvider on each request. The preference
 * helper is built from that Context.
 */
package com.torlanix.module.coupon.dagger;

import android.content.Context;

import com.torlanix.IdManager;
import com.torlanix.MigrationUtils;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper;
import com.torlanix.module.coupon.dagger.qualifier.ShopId;
import com.torlanix.module.coupon.dagger.qualifier.VersionName;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponGoExternalPageService;
import com.torlanix.module.coupon.ui.detail.DetailComponent;
import com.torlanix.module.coupon.ui.list.CouponListComponent;
import com.torlanix.module.coupon.ui.store.StoreCouponListComponent;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Declaring the subcomponents here lets the parent component hand out their builders and share
 * every binding below with them.
 */
@Module(subcomponents = {
        DetailComponent.class,
        CouponListComponent.class,
        StoreCouponListComponent.class
})
public class CouponModule {
    @Provides
    @Singleton
    @VersionName
    public String provideVersionName() {
        return NyConfigV2.getVersionName();
    }

    @Provides
    @Singleton
    @ShopId
    public int provideShopId() {
        return NyConfigV2.getShopId();
    }

    @Provides
    @Singleton
    public CouponAnalytics provideCouponAnalytics() {
        return new CouponAnalytics() {
            @Override
            public void track(String currentScreen) {
                // Only the screen name is forwarded; every other tracking argument is passed as
                // null or false.
                AnalyticsManager.AnalyticsTracker.getInstance().trackScreen(currentScreen, null, null, false, null, null, null);
            }
        };
    }

    @Provides
    @Singleton
    public IdManager provideCouponIdManager() {
        return new IdManager();
    }

    @Provides
    @Singleton
    public MigrationUtils provideMigrationUtils() {
        return MigrationUtils.getInstance();
    }

    // Without a scope, each injection asks ApplicationProvider for its context again.
    @Provides
    public Context provideContext() {
        return ApplicationProvider.getInstance().getContext();
    }

    // Because this binding is singleton-scoped, the Context is read only once, when the helper is
    // first requested.
    @Provides
    @Singleton
    public PromotionSharePreferenceHelper providePromotionSharePreferenceHelper(
            Context context) {
        return new PromotionSharePreferenceHelper(context);
    }

    @Provides
    @Singleton
    public CouponGoExternalPageService provideCouponGoExternalPageService() {
        // The anonymous body overrides nothing, so the instance uses only behaviour that
        // CouponGoExternalPageService implements itself.
        return new CouponGoExternalPageService() {

        };
    }
}
