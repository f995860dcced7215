/*
 * Implements ILoginManager on top of the cookie store and the login preferences. Being logged in
 * means the store holds an auth value, and the token is that value. logout unwinds a session
 * across many app stores: member data, cart count, favorites, cookies, promo code, phone details,
 * Facebook session, analytics user data and QuasaTra app state. navigateToLogin builds routes to
 * the login screen with a main screen to return to. The three helper fields are created once per
 * manager from the constructor's context.
 */
package com.torlanix.module.login

import android.content.Context
import android.content.Intent
import com.torlanix.TorlaNixApp
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.modulecontract.login.ILoginManager
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.repo.sharedprefs.PromoCodePrefs
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.quasatra.QuasaTraAppProvider
import com.torlanix.quasatra.QuasaTraInitializer
import com.torlanix.event.SideBarMemberZoneBadgeEvent
import com.torlanix.memberzone.v2.MemberZoneDataSaver
import com.torlanix.module.login.helpers.RegisterMustFillInfoHolder
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.RestrictedProduct
import com.torlanix.routeargs.argsgen.buildMainRoute
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.CookieHelper
import com.torlanix.utils.ShoppingCartWebViewCookieProcessor
import org.greenrobot.eventbus.EventBus

class LoginManager(
    private val context: Context,
    private val fbComponent: FbComponent
) : ILoginManager {

    private val cookieStore: TorlaNixCookieStore = TorlaNixCookieStore.getInstance(context)

    private val memberHelper: MemberHelper = MemberHelper(context)

    private val phoneShareprefs: LoginPhoneShareprefs = LoginPhoneShareprefs(context)

    @Deprecated("isLoggedIn")
    override fun isLogin(): Boolean = isLoggedIn()

    /** The member's auth cookie value, empty when signed out. */
    override fun getToken(): String = cookieStore.auth ?: ""

    override fun login(context: Context) = navigateToLogin(context)

    // Nothing calls these two; this manager keeps no state besides the cookie store and the login
    // preferences, which logout clears.
    override fun reset() {}

    override fun update() {}

    /**
     * Any non-null auth value, even an empty one, counts as logged in, while getToken maps null to
     * an empty string.
     */
    override fun isLoggedIn(): Boolean {
        return cookieStore.auth != null
    }

    /**
     * Posts a plain String, so only EventBus subscribers that take a String parameter receive it.
     */
    fun postUserLoggedInEvent() {
        EventBus.getDefault().post("onUserLoggedIn")
    }

    override fun getLoginActivityClass(): Class<*> {
        return LoginMainActivity::class.java
    }

    override fun getLastLoginVersion(): String {
        return phoneShareprefs.lastLoginVersion
    }

    /**
     * Stores the running app's version name, which getLastLoginVersion later returns.
     */
    fun saveLastLoginVersion() {
        phoneShareprefs.lastLoginVersion = NyConfigV2.getVersionName()
    }

    override fun logout() {
        memberHelper.clearMemberData()
        ShoppingCartCountHelper.resetCount()
        // Uses the app-wide context rather than the constructor's context.
        FavoriteHelper(TorlaNixApp.context)
            .clearFavorites()
        cookieStore.clearAuth()
        CookieHelper.expireAuthCookie()
        val shoppingCartWebViewPrefs = ShoppingCartWebViewPrefs(context)
        // WebView cart cookies are cleared only when that cart mode is enabled; otherwise they are
        // left alone.
        if (shoppingCartWebViewPrefs.isShoppingCartWebViewEnable) {
            ShoppingCartWebViewCookieProcessor(context).clearAuthCookies()
        }
        PromoCodePrefs(context).clear()
        RegisterMustFillInfoHolder.clear()
        phoneShareprefs.clearCellPhone()
        phoneShareprefs.clearCountryCode()
        // The stored login type falls back to None until a new login saves another type.
        phoneShareprefs.loginType = LoginType.None
        fbComponent.resetSession(context)

        MemberZoneDataSaver().clearAll()
        // Runs after all the cookie clearing above, so the refresh sees the cleared state.
        CookieHelper.refreshCookieCache(context)
        EventBus.getDefault().post(SideBarMemberZoneBadgeEvent())
        AnalyticsManager.AnalyticsTracker.getInstance().setFbUserData(context, null, null, null)
        RestrictedProduct.setAdultConfirmed(false)
        QuasaTraAppProvider.getApp().resetOnLogout()
        // Cookies are set up again only after the QuasaTra app has been reset.
        QuasaTraInitializer.setupCookies(QuasaTraAppProvider.getApp(), context)
    }

    /**
     * The main route carries CLEAR_TOP, so an existing main screen is brought forward and anything
     * above it is removed, rather than a second copy being stacked.
     */
    override fun navigateToLogin(context: Context) {
        val mainRouteInfo = NyRouteDestinations.buildMainRoute(
            MainActivityArgs()
        ).withInfo {
            configureClearTopRoute(this)
        }
        // When login is required, the login screen starts in a new, cleared task with the main
        // route as its after-destination. Otherwise the main screen opens first and login is
        // pushed on top of it, so the main screen sits beneath login.
        if (LoginStatusHelper.isLoginRequired()) {
            NyRouteDestinations.loginMainRoute(
                afterfDestination = mainRouteInfo
            ).withInfo {
                configureNewTaskRoute(this)
            }.navigate(context)
        } else {
            mainRouteInfo.navigate(context)
            NyRouteDestinations.loginMainRoute(
                afterfDestination = mainRouteInfo
            ).navigate(context)
        }
    }

    override fun isThirdPartyLogin(): Boolean {
        return phoneShareprefs.isThirdPartyLogin
    }

    private fun configureClearTopRoute(routeInfo: RouteInfo) {
        routeInfo.activity {
            addClearTopFlag(this)
        }
    }

    private fun addClearTopFlag(navigator: ActivityNavigator) {
        navigator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun configureNewTaskRoute(routeInfo: RouteInfo) {
        routeInfo.activity {
            addNewTaskFlags(this)
        }
    }

    // Starts the login screen in a fresh task, clearing the existing one.
    private fun addNewTaskFlags(navigator: ActivityNavigator) {
        navigator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
