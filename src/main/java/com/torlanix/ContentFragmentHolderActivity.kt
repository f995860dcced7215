package com.torlanix

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListFragment
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.module.base.R as BaseR

/**
 * The generic host of the content-redirect routes: shows the fragment named by the "targetName"
 * extra (a route key, or a fragment class name as RedirectActivityNavigator sends it) with its
 * arguments in the content frame, above the bottom bar.
 */
class ContentFragmentHolderActivity : NyBaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                onFragmentAttached()
            }
        }, false)

        if (savedInstanceState == null) {
            showTarget()
        }
    }

    private fun showTarget() {
        val extras = intent.extras
        // A module link (SchemeNavigator's <package>.scheme.module://<host>/) names its fragment by
        // its host and carries the fragment's arguments as its extras.
        val schemeTargetName = schemeTargetName(intent.data?.host)
        val targetName = schemeTargetName ?: extras?.getString("targetName")
        if (targetName == null) {
            finish()
            return
        }
        val targetArguments = if (schemeTargetName != null) extras else extras?.getBundle("targetArgs") ?: extras?.getBundle("targetArguments")
        // A route key names its fragment through the router; any other name is the class itself.
        val route = NyRouter.build(targetName)
        val className = if (route.isLost) targetName else route.className
        // A name that is no fragment of the app (a sidebar row's dialog name) shows nothing: the host closes.
        val fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        } catch (e: Fragment.InstantiationException) {
            finish()
            return
        }.apply {
            arguments = targetArguments
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, className)
            .commit()
    }

    /**
     * The fragment that a module link's host names (the hosts of this activity's intent filter).
     */
    private fun schemeTargetName(host: String?): String? = when (host) {
        null -> null
        getString(BaseR.string.scheme_promotion_list) -> ModuleProvider.getPromotionApplication().getPromotionListFragmentName()
        getString(BaseR.string.scheme_promotion) -> ModuleProvider.getPromotionApplication().getPromoteDetailV2FragmentName()
        getString(BaseR.string.scheme_new_promotion) -> ModuleProvider.getPromotionApplication().getPromoteDetailFragmentName()
        getString(BaseR.string.scheme_infomodule_list) -> ModuleProvider.getInfoModuleApplication().getInfoModuelListFilterFragmentQualifiedName()
        getString(BaseR.string.scheme_infomodule_detail) -> InfoModuleDetailFragmentV2::class.java.name
        getString(BaseR.string.scheme_infomodule_recommendation) -> ModuleProvider.getInfoModuleApplication().getInfoModuleRecommendFragmentQualifiedName()
        getString(BaseR.string.scheme_shoppingcart_pay_ready) -> PayReadyFragment::class.java.name
        getString(BaseR.string.scheme_shoppingcart_delivery_other_potion) -> ShoppingCartDeliveryOtherOptionFragment::class.java.name
        getString(BaseR.string.scheme_shoppingcart_store_list) -> ShoppingCartStoreListFragment::class.java.name
        else -> null
    }

    /**
     * Shows or hides the bottom bar and its selection for the page now shown.
     */
    fun onFragmentAttached() {
        NyBottomNavigationViewUtils.hideOnSpecialPages(this)
        NyBottomNavigationViewUtils.syncSelectedAction(this)
    }
}
