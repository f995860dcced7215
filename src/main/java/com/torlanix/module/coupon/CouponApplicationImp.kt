/*
 * Registers the coupon module through AutoService as a ModuleApplication and exposes its entry
 * points: the class names of its list, center and web screens, a helper object, and a route atlas.
 * initialize should run before getRouteAtlas. It stores the Dagger coupon component, built with
 * the login manager from ModuleProvider, in ComponentProvider, and it records the package name
 * that the atlas is built with.
 */
package com.torlanix.module.coupon

import android.content.Context

import com.google.auto.service.AutoService
import com.torlanix.base.modulecontract.ModuleApplication
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.RouteAtlasProvider
import com.torlanix.base.modulecontract.coupon.CouponApplication
import com.torlanix.base.modulecontract.coupon.ICouponHelper
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.dagger.DaggerCouponComponent
import com.torlanix.module.coupon.router.CouponRouteAtlas
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.nineyirouter.CustomRouteAtlas

/**
 * This is the entry point of coupon module, it initialize the necessary components of the module.
 */
@AutoService(ModuleApplication::class)
public class CouponApplicationImp : CouponApplication, RouteAtlasProvider {
    /**
     * Assigned in initialize from the Context and null until that call.
     */
    @JvmField
    var packageName: String? = null

    /**
     * Returns a fully qualified class name rather than a web address, as do the center and web
     * getters below.
     */
    public override fun getCouponListUrl(): String = CouponMainFragment::class.java.name

    public override fun getCouponCenterUrl(): String = CouponListFragment::class.java.name

    public override fun getCouponHelper(): ICouponHelper = CouponHelper

    public override fun getCouponWebUrl(): String = CouponMainActivityV2::class.java.name

    public override fun initialize(context: Context) {
        ComponentProvider.setCouponComponent(
            DaggerCouponComponent.createCouponComponentBuilder()
                .setLoginManager(ModuleProvider.getLoginManager())
                .build(),
        )
        packageName = context.packageName
    }

    /**
     * If initialize has not run yet, packageName is still null and the atlas gets an empty name
     * instead.
     */
    override fun getRouteAtlas(): CustomRouteAtlas = CouponRouteAtlas(packageName ?: "")
}
