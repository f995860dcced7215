package com.torlanix.module.coupon.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.torlanix.IdManager
import com.torlanix.MigrationUtils
import com.torlanix.base.config.CouponType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.module.coupon.service.CouponAnalytics
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper
import com.torlanix.module.coupon.ui.keyin.CouponKeyInPresenter
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import com.torlanix.module.coupon.ui.my.MyCouponFragment_MembersInjector
import com.torlanix.module.coupon.ui.my.MyCouponModule_ProvideCouponKeyInViewFactory
import com.torlanix.module.coupon.ui.my.MyCouponModule_ProvideMyCouponViewFactory
import com.torlanix.module.coupon.ui.my.MyCouponPresenter_Factory
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment_MembersInjector
import com.torlanix.module.coupon.ui.store.StoreCouponListViewModel
import com.torlanix.module.coupon.ui.store.StoreCouponListViewModel_Factory
import io.reactivex.disposables.CompositeDisposable
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import javax.inject.Provider

/**
 * The coupon module graph's child graphs for part 17c's screens (DaggerCouponComponent's
 * MyCouponComponentImpl, StoreCouponListComponentImpl), as the graph
 * injects each screen when it is attached, until the module graph is in the build: one coupon
 * manager for all, a new repository for each screen.
 */
class OldCouponGraph(private val context: Context) {
    private val prefs = PromotionSharePreferenceHelper(context)
    val couponManager = CouponManager(MigrationUtils.getInstance(), prefs)
    val screens = mutableListOf<String>()
    private val analytics = object : CouponAnalytics {
        override fun track(currentScreen: String) {
            screens += currentScreen
        }
    }

    companion object {
        /** The coupon module's routes (CouponRouteAtlas' routing_coupon.xml), as the module registers them when it loads. */
        fun registerCouponRoutes(context: Context) {
            if (NyRouter.build(com.torlanix.nineyirouter.R.string.routingCouponProductActivity).isLost) {
                NyRouterEngine.addRoutes(context, R.xml.routing_coupon)
            }
        }
    }

    fun repo() = CouponMainRepo(couponManager, prefs, CouponService("1.0.0"), NyConfigV2.getShopId(), IdManager())

    /** Injects each of these screens that [fragmentManager] (or a child of its fragments) attaches. */
    fun injectInto(fragmentManager: FragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                when (f) {
                    is MyCouponFragment -> inject(f)
                    is StoreCouponListFragment -> inject(f)
                }
            }
        }, true)
    }

    private fun inject(fragment: MyCouponFragment) {
        val keyInView = MyCouponModule_ProvideCouponKeyInViewFactory.provideCouponKeyInView(fragment)
        val view = MyCouponModule_ProvideMyCouponViewFactory.provideMyCouponView(fragment, analytics)
        MyCouponFragment_MembersInjector.injectKeyInView(fragment, keyInView)
        MyCouponFragment_MembersInjector.injectKeyInPresenter(fragment, CouponKeyInPresenter(
            couponManager, keyInView, CompositeDisposableHelper(), fragment.couponType == CouponType.GIFT_COUPON,
            CouponSharePreferenceHelper(context), repo(),
        ))
        MyCouponFragment_MembersInjector.injectPresenter(fragment,
            MyCouponPresenter_Factory.newInstance(couponManager, view, CompositeDisposable(), fragment.couponType, repo()))
        MyCouponFragment_MembersInjector.injectView(fragment, view)
    }

    private fun inject(fragment: StoreCouponListFragment) {
        val repo = repo()
        StoreCouponListFragment_MembersInjector.injectViewModelFactory(fragment, CouponViewModelFactory(
            mapOf(StoreCouponListViewModel::class.java to Provider<ViewModel> { StoreCouponListViewModel_Factory.newInstance(repo) })
        ))
    }
}
