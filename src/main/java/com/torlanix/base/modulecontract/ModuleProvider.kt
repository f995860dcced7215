package com.torlanix.base.modulecontract

import android.app.Application
import com.torlanix.base.modulecontract.coupon.CouponApplication
import com.torlanix.base.modulecontract.coupon.ICouponHelper
import com.torlanix.base.modulecontract.hotsale.HotSaleRankingApplication
import com.torlanix.base.modulecontract.infomodule.InfoModuleApplication
import com.torlanix.base.modulecontract.login.ILoginManager
import com.torlanix.base.modulecontract.login.LoginApplication
import com.torlanix.base.modulecontract.promotion.PromotionApplication
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartApplication
import com.torlanix.nineyirouter.CustomRouteAtlas
import java.util.ServiceLoader

/**
 * Finds the feature modules' applications (registered as [ModuleApplication] services), starts
 * them at app start and hands them to the rest of the app by their contracts.
 */
object ModuleProvider {

    private val modules: MutableList<ModuleApplication> = mutableListOf()

    /**
     * Loads and starts every module. Login comes first: the other modules' components take its
     * login manager.
     */
    @JvmStatic
    fun init(application: Application) {
        val loaded = ServiceLoader.load(ModuleApplication::class.java, ModuleApplication::class.java.classLoader)
            .toList()
            .sortedBy { if (it is LoginApplication) 0 else 1 }
        synchronized(modules) {
            modules.clear()
            modules.addAll(loaded)
        }
        loaded.forEach { module ->
            when (module) {
                is LoginApplication -> module.init(application)
                is CouponApplication -> module.initialize(application)
                is ShoppingCartApplication -> module.initialize(application)
                is PromotionApplication -> module.init()
                is InfoModuleApplication -> module.init(application)
            }
        }
    }

    /**
     * Loads the modules if the application has not yet, so that code running before or without the
     * application's start (the sidebar's module entries) finds them.
     */
    @JvmStatic
    fun initialize() {
        if (synchronized(modules) { modules.isEmpty() }) {
            init(com.torlanix.base.provider.application.ApplicationProvider.getInstance().getProviderAppContext() as Application)
        }
    }

    @JvmStatic
    fun getInstance(): ModuleProvider = this

    private inline fun <reified T : ModuleApplication> module(): T = synchronized(modules) {
        modules.filterIsInstance<T>().firstOrNull()
    } ?: throw IllegalStateException("No module application ${T::class.java.name}; was ModuleProvider.init called?")

    @JvmStatic
    fun getLoginApplication(): LoginApplication = module()

    @JvmStatic
    fun getCouponApplication(): CouponApplication = module()

    @JvmStatic
    fun getShoppingCartApplication(): ShoppingCartApplication = module()

    @JvmStatic
    fun getPromotionApplication(): PromotionApplication = module()

    @JvmStatic
    fun getInfoModuleApplication(): InfoModuleApplication = module()

    @JvmStatic
    fun getHotSaleRankingApplication(): HotSaleRankingApplication = module()

    @JvmStatic
    fun getLoginManager(): ILoginManager = getLoginApplication().loginManager()

    @JvmStatic
    fun getCouponHelper(): ICouponHelper = getCouponApplication().getCouponHelper()

    @JvmStatic
    fun getShoppingCartDataManager(): IShoppingCartDataManager =
        getShoppingCartApplication().getShoppingCartDataManager()

    /**
     * The routes of the modules that bring their own.
     */
    @JvmStatic
    fun getRouteAtlases(): List<CustomRouteAtlas> = synchronized(modules) {
        modules.filterIsInstance<RouteAtlasProvider>().map { it.getRouteAtlas() }
    }

    /**
     * Module screens shown without the bottom bar: the shopping cart, the promotion info screens
     * and the promotion detail pages.
     */
    interface PageNames {
        fun activityName(): String
        fun otherActivityName(): String
        fun fragmentTag(): String
        fun otherFragmentTag(): String
    }

    /**
     * The login module's third-party page, also shown without the bottom bar.
     */
    interface ExtraPageNames {
        fun extraFragmentTag(): String
    }

    @JvmStatic
    fun getPageNames(): PageNames = object : PageNames {
        override fun activityName(): String = getShoppingCartApplication().getActivityName()
        override fun otherActivityName(): String = getPromotionApplication().getPromoteInfoActivityName()
        override fun fragmentTag(): String = getPromotionApplication().getPromoteDetailFragmentName()
        override fun otherFragmentTag(): String = getPromotionApplication().getPromoteDetailV2FragmentName()
    }

    @JvmStatic
    fun getExtraPageNames(): ExtraPageNames = object : ExtraPageNames {
        override fun extraFragmentTag(): String = getLoginApplication().thirdPartyReadyFragmentName()
    }
}
