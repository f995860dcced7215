package com.torlanix.base.modulecontract.shoppingcart

import android.app.Application
import com.torlanix.base.modulecontract.ModuleApplication

/**
 * Contract the shopping cart module exposes through the module application.
 */
interface ShoppingCartApplication : ModuleApplication {
    /**
     * Builds the module's component; [getShoppingCartDataManager] needs it to have run.
     */
    fun initialize(application: Application)

    fun getShoppingCartDataManager(): IShoppingCartDataManager

    /** Class name of the shopping cart screen. */
    fun getActivityName(): String
}
