/*
 * Sets up the login module when the app starts. init builds the Dagger login component from app
 * config and shared helpers, then stores it in ComponentProvider. loginManager() later reads from
 * that component, so init has to run before it. AutoService registers the class as a
 * ModuleApplication so service loading can find it, and as a RouteAtlasProvider it hands out the
 * login routes. The present-dialog methods and the third-party fragment name pass straight through
 * to the login module's own classes.
 */
package com.torlanix.module.login

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.auto.service.AutoService
import com.torlanix.IdManager
import com.torlanix.base.component.INavigateManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.modulecontract.ModuleApplication
import com.torlanix.base.modulecontract.RouteAtlasProvider
import com.torlanix.base.modulecontract.login.ILoginManager
import com.torlanix.base.modulecontract.login.LoginApplication
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.dagger.DaggerLoginComponent
import com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment
import com.torlanix.module.login.router.LoginRouteAtlas
import com.torlanix.module.login.utils.MemberPresentDialog
import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.targetutils.RedirectActivityNavigator
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.web.WebViewWithControlsFragment

@AutoService(ModuleApplication::class)
class LoginApplicationImp : LoginApplication, RouteAtlasProvider {

    override fun init(context: Context) {
        val nyConfig = NyConfigV2
        // isTorlanixApp() is compared with true, so a null result picks logo_nav just as false
        // does.
        val logoResId = if (nyConfig.isTorlanixApp() == true) {
            com.torlanix.R.drawable.shoplogo_brand
        } else {
            com.torlanix.R.drawable.logo_nav
        }
        val fbComponent = FbComponent.getInstance()
        // The component gets a LoginManager built here from the context and the FbComponent
        // singleton, together with the navigation, config values and helpers below.
        ComponentProvider.setComponent(
            DaggerLoginComponent
                .create()
                .versionName(nyConfig.getVersionName())
                .memberHelper(MemberHelper(context))
                .idManager(IdManager())
                .navigateManager(object : INavigateManager {
                    override fun navigateToCart(activity: FragmentActivity) {
                        ShoppingCartNavigator(activity).openShoppingCart()
                    }

                    override fun navigateToWebFragment(
                        activity: FragmentActivity,
                        fr: Fragment,
                        args: Bundle
                    ) {
                        // Only the class of fr is used, not the instance, so its own state is not
                        // carried over and only args reach the new screen. fr must be a
                        // WebViewWithControlsFragment or the cast throws ClassCastException.
                        ActivityNavUtils.startWebViewFragmentWithBundle(
                            activity,
                            (fr as WebViewWithControlsFragment).javaClass,
                            args
                        )
                    }

                    override fun navigateToFragment(
                        activity: FragmentActivity,
                        aClass: Class<out Fragment?>,
                        args: Bundle
                    ) {
                        // Opens aClass inside the redirect activity, with args attached as its
                        // extras.
                        RedirectActivityNavigator
                            .redirectTo(aClass)
                            .setExtras(args)
                            .navigate(activity)
                    }
                })
                .logoResId(logoResId)
                .enableFlag(nyConfig.isEnableNEWS())
                .navTypeManager(LoginNavTypeManager())
                .shopId(nyConfig.getShopId())
                .context(context)
                .fbComponent(FbComponent.getInstance())
                .loginManager(LoginManager(context, fbComponent))
                .build()
        )
    }

    /**
     * Reads from the component stored by init, so this is only valid after init has run.
     */
    override fun loginManager(): ILoginManager {
        return ComponentProvider.getComponent().loginManager
    }

    override fun showPresentDialogForType(
        context: Context,
        presentName: String?,
        presentType: MemberPresentDialogPresentType,
        shouldShowIcon: Boolean,
        confirmClickListener: () -> Unit
    ) {
        MemberPresentDialog().showPresentDialogForType(
            context,
            presentName,
            presentType,
            shouldShowIcon,
            confirmClickListener
        )
    }

    /**
     * Returns the fully qualified Java class name, including the package prefix.
     */
    override fun thirdPartyReadyFragmentName(): String {
        return LoginThirdPartyReadyWebFragment::class.java.name
    }

    override fun showPresentDialog(
        context: Context,
        errorMessage: String?,
        confirmClickListener: () -> Unit
    ) {
        // Reuses the typed dialog call with no present type and the icon hidden, and passes
        // errorMessage in the present-name slot.
        MemberPresentDialog().showPresentDialog(
            context,
            errorMessage,
            null,
            false,
            confirmClickListener
        )
    }

    override fun getRouteAtlas(): CustomRouteAtlas {
        return LoginRouteAtlas()
    }
}
