/*
 * Sets up the shopping cart module at app start. initialize starts the Atome SDK, records the
 * package name, and builds the Dagger component with a fresh data manager and repository.
 * getShoppingCartDataManager reads the manager from that component, so initialize must have run
 * first.
 */
package com.torlanix.module.shoppingcart

import android.app.Application

import com.atome.sdk.AtomeSDK
import com.google.auto.service.AutoService
import com.torlanix.base.modulecontract.ModuleApplication
import com.torlanix.base.modulecontract.RouteAtlasProvider
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartApplication
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import com.torlanix.module.shoppingcart.dragger.DaggerShoppingCartComponent
import com.torlanix.module.shoppingcart.router.ShoppingCartRouteAtlas
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.nineyirouter.CustomRouteAtlas

/**
 * AutoService registers this class as a ModuleApplication provider, so it can be found through
 * ServiceLoader.
 */
@AutoService(ModuleApplication::class)
class ShoppingCartApplicationImp : ShoppingCartApplication, RouteAtlasProvider {

    override fun getShoppingCartDataManager(): IShoppingCartDataManager {
        return ComponentProvider.getShoppingCartComponent().manager
    }

    override fun initialize(application: Application) {
        AtomeSDK.init(application)

        packageName = application.packageName

        val builder = DaggerShoppingCartComponent.builder()
        builder.setManager(ShoppingCartDataManager())
        builder.setRepo(ShoppingCartDataRepository())
        ComponentProvider.setShoppingCartComponent(builder.build())
    }

    override fun getActivityName(): String {
        return ShoppingCartActivity::class.java.name
    }

    private var packageName: String? = null

    /**
     * If initialize has not run yet, the route atlas gets an empty package name.
     */
    override fun getRouteAtlas(): CustomRouteAtlas = ShoppingCartRouteAtlas(packageName ?: "")
}
