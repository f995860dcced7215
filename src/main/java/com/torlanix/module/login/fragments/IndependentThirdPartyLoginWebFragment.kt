package com.torlanix.module.login.fragments

import ae.AuthRepository
import ae.LoginStatusViewModel
import af.AuthViewModelFactory
import af.LoginViewModelFactory
import af.ThirdPartyAuthViewModel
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
import b8.ShopUrls
import ca.AuthUseCase
import com.torlanix.R
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.nineyirouter.routeargs.argsgen.IndependentThirdPartyLoginWebFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.web.WebViewWithControlsFragment
import i5.ErrorLogger
import i5.ObserverCallback
import ij.ArgsLazy
import java.util.Locale
import ke.CallbackWrapper
import ke.ViewModelSubscriber
import l3.AnalyticsManager
import l3.SessionKeyProvider
import le.ThirdPartyLoginHandler
import m4.MenuAction
import m4.MenuItemUtils
import mp.DeepLinkResolver
import oe.AccountManager
import oe.LoginStateManager
import p4.ReloadCallback
import p5.AppInstallChecker
import pe.ThirdPartyRepository
import xe.AuthPreferences
import y3.AppConfig
import y3.LoginType
import z3.AuthDialogBuilder
import z3.MemberFeature
import z3.ServiceType
import ze.ThirdPartyAuthHelper
import ze.ThirdPartyPackageChecker

internal class IndependentThirdPartyLoginWebFragment : WebViewWithControlsFragment() {

    private val authViewModel by viewModels<ThirdPartyAuthViewModel> {
        AuthViewModelFactory(thirdPartyRepository, mCompositeDisposableHelper)
    }

    /**
     * The repository is used by the viewModels factory lambda. That lambda runs lazily on first
     * access, after this property has been set.
     */
    private val thirdPartyRepository = ThirdPartyRepository()

    private val argsLazy = ArgsLazy(IndependentThirdPartyLoginWebFragmentArgs::class) { requireArguments() }

    private val sessionKey = SessionKeyProvider.get()

    private var finishOnResume = false

    /**
     * Scoped to the activity, so the login type and pending state set here are shared with other
     * fragments of the same activity.
     */
    private val loginViewModel: LoginStatusViewModel by activityViewModels {

        val context = requireContext().applicationContext
        val authRepository = AuthRepository(
            AuthPreferences(context)
        )
        val authUseCase = AuthUseCase()
        LoginViewModelFactory(authRepository, authUseCase)
    }

    override fun createWebViewClient(): WebViewClient = ThirdPartyWebClient()

    override fun handleBackPressed(): Boolean {
        // While the WebView shows the OAuth success page, back is consumed so the user can't step
        // back into it while the token from that URL is being handled.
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
        // The toggles are fetched only when third-party login is enabled, the login is not a
        // Facebook one, and the PXPay package is installed.
        if (AppConfig.thirdPartyLoginEnabled.value && !argsLazy.value.isFacebookLogin) {
            val appInstalled =
                AppInstallChecker.isInstalled(context, AppConfig.getConfigItem(ServiceType.PXPay)?.packageName()
                )
            if (appInstalled) {
                val context = requireContext().applicationContext
                val disposable = thirdPartyRepository.getThirdPartyToggles(context)
                    .subscribeWith(ViewModelSubscriber(this))
                // This is added to the shared helper, so onStop clears it with everything else.
                mCompositeDisposableHelper.add(disposable)
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val reloadItem =
            MenuItemUtils.findMenuItem(requireActivity(), menu, MenuAction.Reload)
        val reloadActionProvider = reloadItem.actionProvider as? ReloadActionProvider

        // The reload button reloads the WebView, not the whole fragment.
        reloadActionProvider?.reloadCallback = object : ReloadCallback {
            override fun onReload() {
                reload()
            }
        }

        // The login action is refreshed and then cleared each time the menu is created. The order
        // is kept as written.
        AccountManager.instance().loginAction?.refreshLogin()
        AccountManager.instance().loginAction?.clearLogin()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        authViewModel.authUrl.observe(viewLifecycleOwner) {
            if (it != null) {
                ThirdPartyAuthHelper.start(context, "", it,
                    CallbackWrapper(LoginFragmentCallback(this@IndependentThirdPartyLoginWebFragment), 0),
                    null
                )
            }
        }
        // Only an explicit true is tracked. Null and false emissions do nothing.
        authViewModel.loginSucceeded.observe(viewLifecycleOwner) {
            if (it == true) {
                AnalyticsManager.instance
                    .trackLoginFinish(
                        context?.getString(R.string.fa_login_method_shop_account),
                        context?.getString(R.string.fa_login_status_finish),
                        null,
                        sessionKey
                    )
                AnalyticsManager.instance
                    .trackLoginContext(context, sessionKey)
            }
        }
        authViewModel.authInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                ThirdPartyLoginHandler(
                    requireContext(),
                    AppConfig.shopId(),
                    mCompositeDisposableHelper
                ).handle(
                    loginType = it.module,
                    shopId = it.shopId,
                    appTrackingSessionKey = sessionKey
                )
            }
        }
        // The loading state is mirrored into the activity-scoped view model, so the isLoggedIn
        // observer below knows an auth call is still in progress.
        authViewModel.isLoading.observe(viewLifecycleOwner) {
            it?.let {
                loginViewModel.isAuthPending = it
            }
        }
        loginViewModel.isLoggedIn.observe(viewLifecycleOwner) {
            if (it == true) {
                // Finish and success analytics are skipped while auth is pending. The state is
                // reset either way, so a later isLoggedIn emission of true is reported again.
                if (!loginViewModel.isAuthPending) {
                    AnalyticsManager.instance
                        .trackLoginStatus(
                            LoginStateManager.instance().loginTimestamp(),
                            getString(R.string.fa_login_method_shop_account),
                            getString(R.string.fa_login_status_finish)
                        )
                    AnalyticsManager.instance.trackLoginSuccess(context)
                }
                loginViewModel.resetState()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.instance
            .trackScreenView(getString(R.string.fa_login), null, null)

        // The activity is finished at most once per pending request, and only when finishOnResume
        // is false.
        if (hasPendingFinish && !finishOnResume) {
            hasPendingFinish = false
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Auth runs on every start until a URL has been fetched, and only when the LocationMember
        // feature is on.
        if (!isThirdPartyAuthLoading) {
            if (AppConfig.isFeatureEnabled(MemberFeature.LocationMember)) {
                startThirdPartyAuth()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // All subscriptions are dropped on stop, including the toggle request from onCreate.
        // Anything still in flight is not delivered after the fragment comes back.
        mCompositeDisposableHelper.clear()
    }

    private fun startThirdPartyAuth() {
        if (AppConfig.isMemberLoggedIn()) {
            AccountManager.instance().loginAction?.startLogin()
        } else {
            AccountManager.instance().loginAction?.logout()
        }
        // A cached auth URL is reloaded directly and no new request is made.
        if (!thirdPartyAuthUrl.isNullOrEmpty()) {
            loadThirdPartyAuthUrl()
        } else {
            // 1.新增偵測第三方App是否存在
            // 2.通知後台是否存在
            val schemaPrefix = if (ThirdPartyPackageChecker.isThirdPartyAppInstalled(requireContext())) {
                "${AppConfig.appScheme()}.thridpartyauth:"
            } else {
                ""
            }
            // This records whether the auth flow can return through the app scheme. It follows the
            // same check as the prefix above.
            hasDeepLinkScheme = !schemaPrefix.isBlank()
            val disposeable = thirdPartyRepository.getThirdPartyAuthInfo(
                schemaPrefix
            ).subscribeWith(object : ObserverCallback<ThirdPartyAuthInfoRoot>() {
                override fun onError(throwable: Throwable) {
                    ErrorLogger.log(throwable)
                }

                override fun onNext(authInfo: ThirdPartyAuthInfoRoot) {
                    // The URL is stored and loaded only for this exact return code with non-null
                    // data. Any other response is ignored without a message to the user.
                    if ("API3261" == authInfo.returnCode && authInfo.data != null) {
                        thirdPartyAuthUrl = authInfo.data.thirdPartyAuthUrl
                        // Setting this flag stops onStart from fetching again after the page is
                        // left and resumed.
                        isThirdPartyAuthLoading = true
                        loadThirdPartyAuthUrl()
                    }
                }
            })
            mCompositeDisposableHelper.add(disposeable)
        }
    }

    inner class ThirdPartyWebClient: BaseWebClient() {
        private var isSubmitting = false

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadingView.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingView.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Both sides are lowercased, so the path matches in any letter case, but
            // "access_token" must appear exactly as written.
            if (url.lowercase(Locale.getDefault()).contains("/v2/Login/ThirdpartyBasedOAuthSuccess".lowercase(
                    Locale.getDefault()), false) && url.contains("access_token", false)) {
                // If no usable token comes back, the URL falls through to the base client and
                // loads as normal.
                val token = parseAccessToken(url)

                if (token.isNotEmpty()) {
                    // A page load can pass through here more than once. This flag lets only one
                    // authenticate call run at a time; later matches are still consumed by
                    // returning true.
                    if (!isSubmitting) {
                        isSubmitting = true

                        val authDialog = AuthDialogBuilder(requireContext())
                            .build()

                        trackShopAccountLoginStart(context)
                        loginViewModel.setLoginType(LoginType.ThirdParty)
                        // The callback clears the flag and runs startThirdPartyAuth again, so the
                        // next attempt can submit and the auth URL is loaded or fetched again.
                        authViewModel.authenticate(token, authDialog) {
                            this@ThirdPartyWebClient.isSubmitting = false
                            startThirdPartyAuth()
                        }
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

    }

    private fun parseAccessToken(url: String): String {
        val params = url.split("&".toRegex())
            .toTypedArray()

        // The match uses contains, not a name check, so a parameter such as "my_access_token=..."
        // would also be taken if it came first.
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
        /**
         * The previous login session is cleared before a new start is marked, so the start event
         * is not tied to an older session.
         */
        private fun trackShopAccountLoginStart(context: Context?) {
            LoginStateManager.instance()
                .clearSession()
            LoginStateManager.instance()
                .setLoginStart()

            AnalyticsManager.instance
                .trackLoginStatus(
                    null,
                    context?.getString(R.string.fa_login_method_shop_account),
                    context?.getString(R.string.fa_login_status_start)
                )
        }

        @JvmStatic
        @SuppressWarnings("ComplexMethod")
        fun IndependentThirdPartyLoginWebFragment.launchThirdPartyAuth(
            args: LoginMainActivityArgs,
        ) {
            val intent = Intent()
            val context = requireContext()

            var redirectUri: String? = null

            val routeName = args.routeMeta?.routeName
            if (routeName == context.getString(R.string.routingCouponPointExchangeListActivity)) {
                redirectUri = ShopUrls.couponPointExchangeUrl()
            } else if (routeName == context.getString(R.string.routingMyCouponTabFragment)) {
                redirectUri = "https://" + ShopUrls.hostConfig.host() + "/V2/ECoupon/MyECoupon"
            } else if (routeName == context.getString(R.string.routingCouponHistoryFragment)) {
                redirectUri = ShopUrls.couponHistoryUrl()
            } else if (routeName == context.getString(R.string.routingCouponMainActivity)) {
                // Tabs not listed leave redirectUri null, so no state parameter is sent.
                when (args.routeMeta?.extras?.getString("mainTab")) {
                    "ecouponhistory" -> {
                        redirectUri = ShopUrls.couponHistoryUrl()
                    }
                    "myecoupon" -> {
                        redirectUri = "https://" + ShopUrls.hostConfig.host() + "/V2/ECoupon/MyECoupon"
                    }
                }
            } else if (routeName == context.getString(R.string.routingCouponDetailActivity) || routeName == context.getString(R.string.routingShopCouponDetailActivity)) {
                // An empty string still adds "state" with an empty value. Only null leaves the
                // parameter out.
                redirectUri = ""
            } else if (routeName == "com.torlanix.base.router.args.MemberZoneSettingActivity") {
                redirectUri = "https://" + ShopUrls.hostConfig.host() + "/V2/VipMember/profile"
            } else if (routeName == "com.torlanix.base.router.args.MemberLoyaltyPoint") {
                redirectUri =
                    "https://" + ShopUrls.hostConfig.host() +
                            "/V2/LoyaltyPoint/Index"
            } else if (routeName == "com.torlanix.web.WebViewContentActivity") {
                // If the route has no meta, innerArgs is null and redirectUri stays null. The
                // resolver fallback is then skipped.
                val innerArgs = args.routeMeta?.let {
                    WebActivityArgs.fromBundle(it.extras)
                }
                if (innerArgs != null) {
                    when (innerArgs.targetName) {
                        "com.torlanix.base.router.args.ShoppingGuideFragment" -> {
                            redirectUri = ShopUrls.shoppingGuideUrl()
                        }
                        "com.torlanix.base.router.args.QuestionInsert" -> {
                            redirectUri = ShopUrls.questionInsertUrl()
                        }
                        "com.torlanix.base.router.args.MyTradesOrder" -> {
                            redirectUri = ShopUrls.myTradesOrderUrl()
                        }
                        "com.torlanix.base.router.args.MyInvoiceDetailFragment" -> {
                            redirectUri = MyInvoiceDetailFragmentArgs.fromBundle(innerArgs.targetArgs).url
                        }
                        "com.torlanix.base.router.args.BindingFavoriteLocationFragment" -> {
                            redirectUri = BindingFavoriteLocationFragmentArgs.fromBundle(innerArgs.targetArgs).url
                        }
                        "com.torlanix.base.router.args.MyTradesDetailV2", "com.torlanix.base.router.args.MyTradesDetail" -> {
                            redirectUri = MyTradesDetailFragmentArgs.fromBundle(innerArgs.targetArgs).url
                        }
                        "com.torlanix.base.router.args.RegularOrderFragment" -> {
                            redirectUri = ShopUrls.regularOrderUrl()
                        }
                        "com.torlanix.base.router.args.MyLocationBooksFragment" -> {
                            redirectUri = "https://" + ShopUrls.hostConfig.host() + "/MyAccount/LocationBooks"
                        }
                        "com.torlanix.base.router.args.PxWebWithControlFragment" -> {
                            redirectUri = PxWebFragmentArgs.fromBundle(innerArgs.targetArgs).url
                        }
                        "com.torlanix.base.router.args.FeverSocialWebFragment" -> {
                            redirectUri = FeverSocialWebFragmentArgs.fromBundle(innerArgs.targetArgs).url
                        }
                        else -> {
                            redirectUri = DeepLinkResolver.resolve(context, args)
                        }
                    }
                }
            } else if (routeName == "com.torlanix.ContentFragmentHolderActivity") {
                val innerArgs = args.routeMeta?.let { ContentRedirectActivityArgs.fromBundle(it.extras) }
                if (innerArgs != null) {
                    if (innerArgs.targetName == "com.torlanix.base.router.args.MemberZoneFragmentEntryV3") {
                        redirectUri = "https://" + ShopUrls.hostConfig.host() + "/V2/VipMember"
                    } else {
                        redirectUri = DeepLinkResolver.resolve(context, args)
                    }
                }
            } else if (routeName == "com.torlanix.base.router.args.ShoppingCartActivity") {
                val previewType =
                    ShoppingCartActivityArgs.fromBundle(args.routeMeta?.extras).previewType
                // previewType is added to the query without encoding. A null value becomes the
                // text "null".
                redirectUri =
                    "https://" + ShopUrls.hostConfig.host() + "/V2/ShoppingCart/Index?previewType=" + previewType
            } else if (routeName == "com.torlanix.base.router.args.ShoppingCartV2") {
                redirectUri =
                    "https://" + ShopUrls.hostConfig.host() + "/V2/ShoppingCart/Index"
            } else {
                redirectUri = DeepLinkResolver.resolve(context, args)
            }
            // Only the scheme part of the configured PXPay scheme is used. The host, src and
            // authSrc values are asserted non-null and throw if they are unset.
            val uri = Uri.Builder()
                .scheme(Uri.parse(AppConfig.getConfigItem(ServiceType.PXPay)!!.scheme()).scheme)
                .authority(AppConfig.host.value!!)
                .appendPath("authorize")
                .appendQueryParameter(
                    "redirect_uri", Uri.Builder().scheme(AppConfig.redirectScheme.value)
                        .authority("ThirdPartyAuth")
                        .build().toString()
                )
                .apply {
                    if (redirectUri != null) {
                        appendQueryParameter("state", redirectUri)
                    }
                }
                .appendQueryParameter("src", AppConfig.src.value!!)
                .appendQueryParameter("auth_src", AppConfig.authSrc.value!!)
                .appendQueryParameter("platform", "android")
            intent.data = uri.build()
            // NEW_TASK with CLEAR_TOP opens the handler in its own task and clears any activities
            // above an existing instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }
}
