/*
 * Hosts the shop's third-party sign-in page in a WebView and turns its success redirect into an
 * app login. On start it loads the page address from the route, or fetches one from the shop. The
 * fetch sends a callback scheme only when the configured third-party app is installed, and then
 * marks a pending request in LoginMainManager. ThirdPartyWebClient watches navigation, and when
 * the success address carries an access_token it passes the token to the fragment-scoped flow view
 * model, whose observed results drive dialogs, analytics and AfterLoginHelper. An activity-scoped
 * view model records whether the sign-in registered a new member, and the companion builds the
 * intent that opens the third-party app's authorize page.
 */
package com.torlanix.module.login.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.analytics.FBAppEventUtils
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EnumThirdPartyAppInfo
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.memberzone.PasswordSettingRepository
import com.torlanix.module.login.LoginMainActivityRepo
import com.torlanix.module.login.LoginMainActivityViewModel
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.models.IndependentThirdPartyLoginRepo
import com.torlanix.module.login.operation.ThirdPartyAuthInfoOperation
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.module.login.viewmodels.LoginViewModelFactory
import com.torlanix.module.login.viewmodels.ThirdPartyLoginFlowViewModel
import com.torlanix.module.login.viewmodels.ThirdPartyLoginViewModelFactory
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.routeargs.argsgen.IndependentThirdPartyLoginWebFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.utils.ShoppingCartWebViewCookieProcessor
import com.torlanix.web.WebViewWithControlsFragment
import io.reactivex.subscribers.DisposableSubscriber
import java.util.Locale

internal class IndependentThirdPartyLoginWebFragment : WebViewWithControlsFragment() {

    /**
     * Created lazily on first access, so thirdPartyRepository, declared below, is already
     * initialized when the factory runs; the factory also receives the base fragment's
     * compositeDisposableHelper.
     */
    private val authViewModel by viewModels<ThirdPartyLoginFlowViewModel> {
        ThirdPartyLoginViewModelFactory(thirdPartyRepository, compositeDisposableHelper)
    }

    private val thirdPartyRepository = IndependentThirdPartyLoginRepo()

    /**
     * Parsed on first use, which must come after the fragment has its arguments, because
     * requireArguments throws when there are none.
     */
    private val argsLazy = lazy { IndependentThirdPartyLoginWebFragmentArgs.fromBundle(requireArguments()) }

    /**
     * One id for this fragment instance, passed as the event id to sign-up, register, login and
     * after-login tracking so these events can be matched with one another.
     */
    private val sessionKey = AnalyticsManager.createFbUUID()

    /**
     * Lets onResume skip the first resume after a request is marked pending and finish the
     * activity on a later one.
     */
    private var finishOnResume = false

    /** The shop's third-party sign-in page: the one the login screen hands on (its route's extras), else fetched in onStart. */
    private var thirdPartyAuthUrl: String? = null

    /** Set once the page's address is fetched, so that onStart doesn't fetch it again. */
    private var isThirdPartyAuthLoading = false

    /**
     * Scoped to the hosting activity, so the register state set here is shared with the activity's
     * other screens; the factory builds its repositories from the application context.
     */
    private val loginViewModel: LoginMainActivityViewModel by activityViewModels {

        val context = requireContext().applicationContext
        val authRepository = LoginMainActivityRepo(
            LoginPhoneShareprefs(context)
        )
        val authUseCase = PasswordSettingRepository()
        LoginViewModelFactory(authRepository, authUseCase)
    }

    override fun createWebViewClient(): WebViewClient = ThirdPartyWebClient()

    /**
     * While the WebView shows the OAuth success address (matched case-insensitively), back is
     * consumed and does nothing, so the page stays put while its token is handed on; on any other
     * page the base class decides.
     */
    override fun handleBackPressed(): Boolean {
        return if (webView?.url != null && webView?.url!!.contains(
                "/v2/Login/ThirdpartyBasedOAuthSuccess",
                ignoreCase = true
            )
        ) {
            true
        } else {
            super.handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page the login screen hands on (its route's extras).
        thirdPartyAuthUrl = argsLazy.value.extras?.getString("url")
    }

    /**
     * The reload menu item, when present, reloads the page and reports the click as handled.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val reloadItem = menu.findItem(R.id.action_navi_reload)

        reloadItem?.setOnMenuItemClickListener {
            reload()
            true
        }

        ShoppingCartWebViewCookieProcessor(requireContext()).setAuthAndVersionCookies()
        ShoppingCartWebViewCookieProcessor(requireContext()).clearAuthCookies()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Non-null messages from the flow view model appear in a confirmation dialog with an empty
        // title, whose button just dismisses it; null values are ignored.
        authViewModel.getMessage().observe(viewLifecycleOwner) {
            if (it != null) {
                LoginDialogUtils.showConfirmDialog(requireContext(), "", it,
                    { dialog, _ -> dialog.dismiss() },
                    null
                )
            }
        }
        // Only a true value counts as a new sign-up; it sends the sign-up finish event and the
        // register app event, both keyed by sessionKey.
        authViewModel.getNewRegisteredPrompt().observe(viewLifecycleOwner) {
            if (it == true) {
                AnalyticsManager.getInstance()
                    .trackSignUp(
                        context?.getString(R.string.fa_login_method_shop_account),
                        context?.getString(R.string.fa_login_status_finish),
                        null,
                        sessionKey
                    )
                AnalyticsManager.getInstance()
                    .trackFbRegister(context, sessionKey)
            }
        }
        // Each non-null result goes to a new AfterLoginHelper bound to the current activity and
        // shop id, which acts on the login status and referee info.
        authViewModel.getAfterLoginInfo().observe(viewLifecycleOwner) {
            if (it != null) {
                AfterLoginHelper(
                    requireActivity(),
                    NyConfigV2.getShopId(),
                    compositeDisposableHelper
                ).handleLoginResult(
                    loginStatus = it.status,
                    refereeInfo = it.refereeInfo,
                    eventId = sessionKey
                )
            }
        }
        // The new registration is mirrored into the activity-scoped view model, so the register
        // event observer below knows this sign-in registered.
        authViewModel.getNewlyRegistered().observe(viewLifecycleOwner) {
            it?.let {
                loginViewModel.setThirdPartyRegister(it)
            }
        }
        // Only a true event is handled; false or null leave the stored register state as it is.
        loginViewModel.getRegisterEvent().observe(viewLifecycleOwner) {
            if (it == true) {
                // Finish and success analytics are skipped for a new registration. The state is
                // reset either way, so a later event is reported again.
                if (!loginViewModel.isThirdPartyRegister()) {
                    // The finish event carries the time since trackShopAccountLoginStart, taken
                    // from loginTimestamp, or null if no start was recorded.
                    AnalyticsManager.getInstance()
                        .trackLogin(
                            getString(R.string.fa_login_method_shop_account),
                            getString(R.string.fa_login_status_finish),
                            loginTimestamp()
                        )
                    FBAppEventUtils.logLogin(context, sessionKey)
                }
                loginViewModel.setThirdPartyRegister(false)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, whether or not a request is pending.
        AnalyticsManager.getInstance()
            .trackScreen(getString(R.string.fa_login), null, null, false)

        // The activity is finished at most once per pending request, and only on a resume after
        // the first one.
        if (LoginMainManager.getInstance().isPending()) {
            // Traced: with a request pending, the first resume only sets finishOnResume to true;
            // the next resume clears the pending flag and finishes the activity. finishOnResume is
            // not reset afterwards, so a request marked pending later in the same instance
            // finishes on its next resume.
            if (finishOnResume) {
                LoginMainManager.getInstance().setPendingFlag(false)
                activity?.finish()
            } else {
                finishOnResume = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The page is requested only while no fetched address has been stored, and only when the
        // LocationMember module is on; because onStop drops in-flight requests, a fetch cut short
        // is retried on the next start.
        if (!isThirdPartyAuthLoading) {
            if (NyConfigV2.isModuleEnabled(Modules.LocationMember)) {
                startThirdPartyAuth()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposes pending subscriptions, the auth-info fetch among them, so that result is
        // dropped once the fragment stops.
        compositeDisposableHelper.clear()
    }

    /**
     * Cookies follow the app's login state: for a logged-in user the auth and version cookies are
     * set for the WebView, otherwise the auth cookies are cleared.
     */
    private fun startThirdPartyAuth() {
        if (LoginStatusHelper.isLoggedIn()) {
            ShoppingCartWebViewCookieProcessor(requireContext()).setAuthAndVersionCookies()
        } else {
            ShoppingCartWebViewCookieProcessor(requireContext()).clearAuthCookies()
        }
        // An address from the route or from an earlier fetch is loaded at once; only a null or
        // empty one triggers the fetch.
        if (!thirdPartyAuthUrl.isNullOrEmpty()) {
            loadThirdPartyAuthUrl()
        } else {
            // 1.新增偵測第三方App是否存在
            // 2.通知後台是否存在
            val schemaPrefix = if (isThirdPartyAppInstalled(requireContext())) {
                "${NyConfigV2.getAppScheme()}.thridpartyauth:"
            } else {
                ""
            }
            // The pending flag is true exactly when the callback scheme prefix was built, that is
            // when the app is installed; with no app the shop receives an empty prefix.
            LoginMainManager.getInstance().setPendingFlag(!schemaPrefix.isBlank())
            // The result is loaded only for a SUCCESS return code with data; any other answer
            // loads nothing, and errors are only recorded to crash reporting, with nothing shown
            // to the user.
            val disposeable = thirdPartyRepository.getShopThirdPartyAuthInfo(
                schemaPrefix
            ).subscribeWith(object : DisposableSubscriber<ThirdPartyAuthInfoRoot>() {
                override fun onError(throwable: Throwable) {
                    NyCrashlytics.getInstance().recordException(throwable)
                }

                override fun onComplete() {
                }

                override fun onNext(authInfo: ThirdPartyAuthInfoRoot) {
                    if (ThirdPartyAuthInfoOperation.SUCCESS == authInfo.returnCode && authInfo.data != null) {
                        thirdPartyAuthUrl = authInfo.data.thirdPartyAuthUrl
                        isThirdPartyAuthLoading = true
                        loadThirdPartyAuthUrl()
                    }
                }
            })
            compositeDisposableHelper.add(disposeable)
        }
    }

    private fun loadThirdPartyAuthUrl() {
        // Does nothing when no address is known or the WebView is gone.
        thirdPartyAuthUrl?.let { webView?.loadUrl(it) }
    }

    /**
     * Navigation hook for the sign-in page; isSubmitting allows only one token submission at a
     * time for this client.
     */
    inner class ThirdPartyWebClient: MyWebViewClient() {
        private var isSubmitting = false

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Together with onPageStarted, shows the loading view from the start of each page load
            // until it finishes.
            loadingView?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingView?.visibility = View.VISIBLE
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The path check ignores case because both sides are lowercased with the same locale,
            // while access_token must match in exact case.
            if (url.lowercase(Locale.getDefault()).contains("/v2/Login/ThirdpartyBasedOAuthSuccess".lowercase(
                    Locale.getDefault()), false) && url.contains("access_token", false)) {
                val token = parseAccessToken(url)

                // If the token parses as empty, the address is handed to the base client like any
                // other.
                if (token.isNotEmpty()) {
                    // Repeated success redirects while a submission is under way are consumed
                    // without a second login call.
                    if (!isSubmitting) {
                        isSubmitting = true

                        // Referral info stored on the device, or null when there is none, is sent
                        // with the token.
                        val authDialog = RefereeInfo(requireContext())
                            .nullIfNoInfo()

                        // The start time and login type are recorded before the request, so the
                        // later finish event measures from this point.
                        trackShopAccountLoginStart(context)
                        loginViewModel.saveLoginType(LoginType.ThirdParty)
                        // The callback clears isSubmitting and calls startThirdPartyAuth again,
                        // which reapplies cookies and loads the sign-in page again.
                        authViewModel.doThirdPartyLogin(token, authDialog) {
                            this@ThirdPartyWebClient.isSubmitting = false
                            startThirdPartyAuth()
                        }
                    }
                    // Returning true keeps the WebView from loading the success address itself,
                    // whether or not a submission was started.
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

    }

    /**
     * Example: for "…/ThirdpartyBasedOAuthSuccess?access_token=abc&state=x" the pieces split on &
     * are "…?access_token=abc" and "state=x"; the first piece containing access_token splits on =
     * into two parts, giving "abc". A piece with more than one =, or no access_token piece at all,
     * yields an empty string.
     */
    private fun parseAccessToken(url: String): String {
        val params = url.split("&".toRegex())
            .toTypedArray()

        val accessTokenParam = params.firstOrNull { it.contains("access_token", false) }
        if (accessTokenParam != null) {
            return accessTokenParam.split("=".toRegex())
                .toTypedArray()
                .takeIf { it.size == 2 }
                ?.get(1).orEmpty()
        }
        return ""
    }

    companion object {
        /** When the last shop-account login started (elapsedRealtime); null when none is under way. */
        private var loginStart: Long? = null

        /** How long the login under way has taken, in milliseconds; null when none is under way. */
        private fun loginTimestamp(): Long? = loginStart?.let { android.os.SystemClock.elapsedRealtime() - it }

        /** The PXPay app, to which the shop hands its members' sign-in, is installed (as the shop's app settings name it). */
        private fun isThirdPartyAppInstalled(context: Context): Boolean =
            NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.PXPayPlus)?.let { ThirdPartyUtils.isAppInstalled(context, it.packageName) } == true

        /**
         * Sends the shop-account login start event with no duration and restarts the clock read by
         * loginTimestamp; a start at 10,000 ms and a finish event at 12,500 ms report 2,500.
         * loginStart lives in the companion, so every instance shares it.
         */
        private fun trackShopAccountLoginStart(context: Context?) {
            loginStart = android.os.SystemClock.elapsedRealtime()

            AnalyticsManager.getInstance()
                .trackLogin(
                    context?.getString(R.string.fa_login_method_shop_account),
                    context?.getString(R.string.fa_login_status_start),
                    null
                )
        }

        /**
         * Callable only on an instance of this fragment, since it uses its context and
         * startActivity. It maps the caller's route in args to a shop page address that is sent as
         * the state parameter; routes not listed leave it null, and then no state is sent.
         */
        @JvmStatic
        @SuppressWarnings("ComplexMethod")
        fun IndependentThirdPartyLoginWebFragment.launchThirdPartyAuth(
            args: LoginMainActivityArgs,
        ) {
            val intent = Intent()
            val context = requireContext()

            var redirectUri: String? = null

            // Coupon routes are compared with router string resources, and the other routes with
            // literal class-name strings.
            val routeName = args.routeMeta?.routeName
            if (routeName == context.getString(R.string.routingCouponPointExchangeListActivity)) {
                redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/LoyaltyPoint/ECouponList"
            } else if (routeName == context.getString(R.string.routingMyCouponTabFragment)) {
                redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/ECoupon/MyECoupon"
            } else if (routeName == context.getString(R.string.routingCouponHistoryFragment)) {
                redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/ECoupon/ECouponHistory"
            } else if (routeName == context.getString(R.string.routingCouponMainActivity)) {
                // For the coupon main screen only the mainTab values "ecouponhistory" and
                // "myecoupon" choose a page; any other tab leaves redirectUri null.
                when (args.routeMeta?.extras?.getString("mainTab")) {
                    "ecouponhistory" -> {
                        redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/ECoupon/ECouponHistory"
                    }
                    "myecoupon" -> {
                        redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/ECoupon/MyECoupon"
                    }
                }
            } else if (routeName == context.getString(R.string.routingCouponDetailActivity) || routeName == context.getString(R.string.routingShopCouponDetailActivity)) {
                redirectUri = ""
            } else if (routeName == "com.torlanix.base.router.args.MemberZoneSettingActivity") {
                redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/VipMember/profile"
            } else if (routeName == "com.torlanix.base.router.args.MemberLoyaltyPoint") {
                redirectUri =
                    "https://" + NyConfigV2.getShopDomain() +
                            "/V2/LoyaltyPoint/Index"
            } else if (routeName == "com.torlanix.web.WebViewContentActivity") {
                // Web-content routes read the inner target from WebActivityArgs; some targets take
                // their address from TorlaNixWSConfig, others from the target's own arguments, and
                // unknown targets give null. With no routeMeta, redirectUri stays null.
                val innerArgs = args.routeMeta?.let {
                    WebActivityArgs.fromBundle(it.extras)
                }
                if (innerArgs != null) {
                    when (innerArgs.targetName) {
                        "com.torlanix.base.router.args.ShoppingGuideFragment" -> {
                            redirectUri = TorlaNixWSConfig.getShoppingGuideUrl()
                        }
                        "com.torlanix.base.router.args.QuestionInsert" -> {
                            redirectUri = TorlaNixWSConfig.getQuestionInsertUrl()
                        }
                        "com.torlanix.base.router.args.MyTradesOrder" -> {
                            redirectUri = TorlaNixWSConfig.getTradesOrderListUrl()
                        }
                        "com.torlanix.base.router.args.MyInvoiceDetailFragment" -> {
                            redirectUri = MyInvoiceDetailFragmentArgs.fromBundle(innerArgs.targetArguments).url
                        }
                        "com.torlanix.base.router.args.BindingFavoriteLocationFragment" -> {
                            redirectUri = BindingFavoriteLocationFragmentArgs.fromBundle(innerArgs.targetArguments).extraUrl
                        }
                        "com.torlanix.base.router.args.MyTradesDetailV2", "com.torlanix.base.router.args.MyTradesDetail" -> {
                            redirectUri = MyTradesDetailFragmentArgs.fromBundle(innerArgs.targetArguments).extraUrl
                        }
                        "com.torlanix.base.router.args.RegularOrderFragment" -> {
                            redirectUri = TorlaNixWSConfig.getRegularOrderUrl()
                        }
                        "com.torlanix.base.router.args.MyLocationBooksFragment" -> {
                            redirectUri = "https://" + NyConfigV2.getShopDomain() + "/MyAccount/LocationBooks"
                        }
                        "com.torlanix.base.router.args.PxWebWithControlFragment" -> {
                            redirectUri = PxWebFragmentArgs.fromBundle(innerArgs.targetArguments).extraUrl
                        }
                        "com.torlanix.base.router.args.FeverSocialWebFragment" -> {
                            redirectUri = FeverSocialWebFragmentArgs.fromBundle(innerArgs.targetArguments).url
                        }
                        else -> {
                            redirectUri = null
                        }
                    }
                }
            } else if (routeName == "com.torlanix.ContentFragmentHolderActivity") {
                // Only the MemberZoneFragmentEntryV3 target maps to the VIP member page; other
                // targets give null.
                val innerArgs = args.routeMeta?.let { ContentRedirectActivityArgs.fromBundle(it.extras) }
                if (innerArgs != null) {
                    if (innerArgs.targetName == "com.torlanix.base.router.args.MemberZoneFragmentEntryV3") {
                        redirectUri = "https://" + NyConfigV2.getShopDomain() + "/V2/VipMember"
                    } else {
                        redirectUri = null
                    }
                }
            } else if (routeName == "com.torlanix.base.router.args.ShoppingCartActivity") {
                // The cart's preview type from the route extras is appended as a query value to
                // the cart page address.
                val previewType =
                    ShoppingCartActivityArgs.fromBundle(args.routeMeta?.extras).previewType
                redirectUri =
                    "https://" + NyConfigV2.getShopDomain() + "/V2/ShoppingCart/Index?previewType=" + previewType
            } else if (routeName == "com.torlanix.base.router.args.ShoppingCartV2") {
                redirectUri =
                    "https://" + NyConfigV2.getShopDomain() + "/V2/ShoppingCart/Index"
            } else {
                redirectUri = null
            }
            val uri = Uri.Builder()
                .scheme(Uri.parse(NyConfigV2.thirdPartyAppInfo(EnumThirdPartyAppInfo.PXPayPlus)!!.urlScheme).scheme)
                .authority(NyConfigV2.getThirdPartyAuthHost()!!)
                .appendPath("authorize")
                .appendQueryParameter(
                    "redirect_uri", Uri.Builder().scheme(NyConfigV2.getThirdPartyAuthRedirectScheme())
                        .authority("ThirdPartyAuth")
                        .build().toString()
                )
                .apply {
                    if (redirectUri != null) {
                        appendQueryParameter("state", redirectUri)
                    }
                }
                .appendQueryParameter("src", NyConfigV2.getThirdPartyAuthSrc()!!)
                .appendQueryParameter("auth_src", NyConfigV2.getThirdPartyAuthAuthSrc()!!)
                .appendQueryParameter("platform", "android")
            // The intent carries only this address and the flags, with no component or action set;
            // NEW_TASK is required because the intent may be started outside the current task's
            // flow, and CLEAR_TOP comes with it.
            intent.data = uri.build()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }
}
