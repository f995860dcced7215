/*
 * Declares the coupon module's singleton-scoped Dagger graph, whose bindings come from
 * CouponModule plus a login manager handed in through the builder. The builder must get that
 * manager before build. The remaining methods give out builders, and one factory, for the child
 * graphs of the coupon screens, which can draw on this graph's bindings.
 */
package com.torlanix.module.coupon.dagger;

import com.torlanix.base.modulecontract.login.ILoginManager;
import com.torlanix.module.coupon.ui.detail.DetailComponent;
import com.torlanix.module.coupon.ui.history.CouponHistoryComponent;
import com.torlanix.module.coupon.ui.list.CouponListComponent;
import com.torlanix.module.coupon.ui.my.MyCouponComponent;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent;
import com.torlanix.module.coupon.ui.product.di.CouponProductComponent;
import com.torlanix.module.coupon.ui.store.StoreCouponListComponent;
import com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseComponent;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The coupon module's graph, built by CouponApplicationImp with the login module's login manager
 * and held by ComponentProvider: each old coupon screen builds its child graph from it.
 */
@Singleton
@Component(modules = CouponModule.class)
public interface CouponComponent {

    @Component.Builder
    interface Builder {
        /**
         * The instance is bound exactly as given; Dagger's generated build throws if it was never
         * set.
         */
        @BindsInstance
        Builder setLoginManager(ILoginManager loginManager);

        CouponComponent build();
    }

    DetailComponent.Builder createDetailComponentBuilder();

    CouponListComponent.Builder createCouponListComponentBuilder();

    MyCouponComponent.Builder createMyCouponComponentBuilder();

    CouponPointExchangeListComponent.Builder createCouponPointExchangeListComponentBuilder();

    CouponOfflineUseComponent.Builder createCouponOfflineUseComponentBuilder();

    CouponProductComponent.Builder createCouponProductComponentBuilder();

    CouponHistoryComponent.Builder createCouponHistoryComponentBuilder();

    /**
     * The store coupon list's graph comes from a factory, which takes its inputs in one create
     * call instead of builder steps.
     */
    StoreCouponListComponent.Factory createStoreCouponListComponentFactory();
}
