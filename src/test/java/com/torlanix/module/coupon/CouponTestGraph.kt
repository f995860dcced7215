package com.torlanix.module.coupon

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.torlanix.IdManager
import com.torlanix.MigrationUtils
import com.torlanix.base.config.NyConfigV2
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment_MembersInjector
import com.torlanix.module.coupon.ui.history.CouponHistoryModule_ProvideCouponHistoryViewFactory
import com.torlanix.module.coupon.ui.history.CouponHistoryPresenter
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity_MembersInjector
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseVMFactory
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseViewModel
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseViewModel_Factory
import com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseModule_ProvideCouponGeneratorFactory
import com.torlanix.module.coupon.ui.use.offline.di.CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Injects the coupon screens of the offline-use and history groups as DaggerCouponComponent's
 * child graphs do (CouponOfflineUseComponent, CouponHistoryComponent), while the coupon module's
 * graph is not loaded: before an offline-use screen is created and before a history page attaches.
 */
object CouponTestGraph : Application.ActivityLifecycleCallbacks {

    fun install(app: Application) = app.registerActivityLifecycleCallbacks(this)

    fun uninstall(app: Application) = app.unregisterActivityLifecycleCallbacks(this)

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is CouponOfflineUseActivity) injectOfflineUse(activity)
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(historyPages, true)
    }

    private val historyPages = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is CouponHistoryFragment) injectHistory(f, f.requireActivity())
        }
    }

    private fun injectOfflineUse(activity: CouponOfflineUseActivity) {
        val args = CouponOfflineUseActivityArgs.fromBundle(activity.intent.extras!!)
        val context = InstanceFactory.create<Context>(activity.applicationContext)
        val viewModel = CouponOfflineUseViewModel_Factory.create(
            InstanceFactory.create(args.couponOfflineUseActivityInfo),
            InstanceFactory.createNullable(args.displayData),
            DoubleCheck.provider(CouponOfflineUseModule_ProvideCouponOfflineUseRepoFactory.create(context)),
            DoubleCheck.provider(CouponOfflineUseModule_ProvideCouponGeneratorFactory.create(context)),
        )
        CouponOfflineUseActivity_MembersInjector.injectViewModelFactory(
            activity,
            CouponOfflineUseVMFactory(
                mapOf<Class<out ViewModel>, Provider<ViewModel>>(CouponOfflineUseViewModel::class.java to Provider<ViewModel> { viewModel.get() }),
            ),
        )
    }

    private fun injectHistory(fragment: CouponHistoryFragment, activity: Activity) {
        val view = CouponHistoryModule_ProvideCouponHistoryViewFactory.provideCouponHistoryView(activity, fragment)
        val prefs = PromotionSharePreferenceHelper(activity.applicationContext)
        val repo = CouponMainRepo(CouponManager(MigrationUtils.getInstance(), prefs), prefs, CouponService("1.0.0"), NyConfigV2.getShopId(), IdManager())
        CouponHistoryFragment_MembersInjector.injectCouponHistoryView(fragment, view)
        CouponHistoryFragment_MembersInjector.injectCouponHistoryPresenter(
            fragment,
            CouponHistoryPresenter(view, fragment.compositeDisposableHelper, repo),
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
