/*
 * Connects the app to the Garravio wallet SDK. Each constructor initializes the SDK, creates a
 * Wallet for its host, gets a WalletViewModel, and registers launchers for the login, welcome and
 * redirect flows. start asks the view model for launch info. Once setup subscribes to it, each
 * emitted info either opens a wallet page with its token or, when there is no token, encodes the
 * page as a wallet-redirect URI and sends the user to welcome or login. SDK results flagged as
 * redirects go to redirect, which routes by URI host to app screens.
 */
package com.torlanix.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.login.ILoginManager
import com.torlanix.base.router.RouterUtils
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistoryMainTab
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.base.router.args.WalletSubTab
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.TradesHistoryWebFragmentEntryObj
import com.torlanix.routeargs.argsgen.buildMemberCardManagerRoute
import com.torlanix.wallet.log.WalletCrashlyticsLogger
import com.garravio.sdk.core.model.Locale
import com.garravio.sdk.core.model.ServerType
import com.garravio.sdk.payments.core.GarraVioSetup
import com.garravio.sdk.wallet.Wallet
import com.garravio.sdk.wallet.WalletResult

class WalletLauncherImpl : WalletLauncher {

    /**
     * Must run while the activity is still being created, because registerForActivityResult throws
     * once the host has reached STARTED.
     */
    constructor(activity: ComponentActivity) : super() {
        setupSdk(activity)
        this.wallet = Wallet.newInstance(activity, resolveLocale(activity))
        attachLogger(this.wallet)

        val viewModel = ViewModelProvider(activity).get(WalletViewModel::class.java)
        this.viewModel = viewModel

        // The login result goes to handleRedirect, which queues the requested page again only if
        // the user is now logged in.
        this.loginLauncher = activity.registerForActivityResult(WalletLauncherContracts.StartLoginForResult()) { info ->
            handleRedirect(info)
        }
        // A non-null URL from the welcome screen chains straight into login with that URL. A null
        // result ends the flow.
        this.welcomeLauncher = activity.registerForActivityResult(WalletLauncherContracts.StartWelcomeForResult()) { url ->
            if (url != null) {
                this.loginLauncher.launch(url)
            }
        }
        // Reopens the wallet page the user left from once the redirected page returns
        this.redirectLauncher = activity.registerForActivityResult(WalletLauncherContracts.StartRedirectForResult()) { result ->
            exitPage?.let { page ->
                val data = WalletPageType.fromExitPage(page)
                if (data != null) {
                    // The reopened page always gets verification and never gets the welcome
                    // screen, whatever the first launch asked for.
                    viewModel.prepareLaunchInfo(data, true, false)
                }
                // Cleared after use so a later return from the redirect launcher does not reopen
                // an old page.
                exitPage = null
            }
        }

        // Default handler for SDK results. setCustomOnResultListener replaces it, and redirect and
        // duplicate-login handling then stop unless the new handler does them itself.
        this.customOnResultListener = createResultHandler(activity)
    }

    constructor(fragment: Fragment) : super() {
        setupSdk(fragment.requireContext())
        this.wallet = Wallet.newInstance(fragment, resolveLocale(fragment.requireContext()))
        attachLogger(this.wallet)

        val viewModel = ViewModelProvider(fragment).get(WalletViewModel::class.java)
        this.viewModel = viewModel

        this.loginLauncher = fragment.registerForActivityResult(WalletLauncherContracts.StartLoginForResult()) { info ->
            handleRedirect(info)
        }
        this.welcomeLauncher = fragment.registerForActivityResult(WalletLauncherContracts.StartWelcomeForResult()) { url ->
            if (url != null) {
                this.loginLauncher.launch(url)
            }
        }
        // Reopens the wallet page the user left from once the redirected page returns
        this.redirectLauncher = fragment.registerForActivityResult(WalletLauncherContracts.StartRedirectForResult()) { result ->
            exitPage?.let { page ->
                val data = WalletPageType.fromExitPage(page)
                if (data != null) {
                    viewModel.prepareLaunchInfo(data, true, false)
                }
                exitPage = null
            }
        }

        // Uses the fragment's activity as the context that the result handler keeps for redirects
        // and login.
        this.customOnResultListener = createResultHandler(fragment.requireActivity())
    }

    private val wallet: Wallet
    private val viewModel: WalletViewModel
    private val loginLauncher: ActivityResultLauncher<String>
    private val welcomeLauncher: ActivityResultLauncher<String>
    private val redirectLauncher: ActivityResultLauncher<Intent>
    /**
     * Read each time a launch happens, so a replacement takes effect from the next page opened.
     */
    private var customOnResultListener: ((WalletResult) -> Unit)? = null

    private fun attachLogger(wallet: Wallet) {
        wallet.addLogger(WalletCrashlyticsLogger)
    }

    /**
     * Set by a Coupon redirect and used once by the redirect launcher's callback.
     */
    private var exitPage: WalletExitPage? = null

    override fun start(
        walletPageType: WalletPageType,
        shouldVerify: Boolean,
        shouldWelcome: Boolean
    ) {
        // Requests made while the view model is loading are dropped, not queued.
        if (this.viewModel.loading.not()) {
            this.viewModel.prepareLaunchInfo(walletPageType, shouldVerify, shouldWelcome)
        }
    }

    override fun setup(lifecycleOwner: LifecycleOwner) {
        // Without this guard a second call would add observers again, and each launch info would
        // open its page twice.
        if (this.setupDone.not()) {
            this.observeData(lifecycleOwner)
            this.setupDone = true
        }
    }

    private var setupDone = false

    private fun observeData(lifecycleOwner: LifecycleOwner) {
        this.viewModel.getLaunchInfoLiveData().observe(lifecycleOwner) { info ->
            if (info != null) {
                // Null info emissions are skipped, so only prepared launch data opens a page.
                this.launch(info, ::onLoginRequired, this.customOnResultListener)
            }
        }
        this.viewModel.getLoadingStateLiveData().observe(lifecycleOwner) { loading ->
            if (loading != null) {
                this.loadingListener?.invoke(loading)
            }
        }
    }

    private fun launch(
        info: WalletLaunchInfo,
        onNotLogin: (String) -> Unit,
        onResult: ((WalletResult) -> Unit)?
    ) {
        val token = info.token
        if (token == null) {
            val uriBuilder = Uri.Builder()
            uriBuilder.scheme("wallet-redirect")
            // The authority is the page type's simple class name, and only OpenUrl, PayWithUrl and
            // StoredValue add query parameters.
            uriBuilder.authority(info.pageType::class.simpleName)
            when (val page = info.pageType) {
                is WalletPageType.OpenUrl -> uriBuilder.appendQueryParameter("url", page.url)
                is WalletPageType.PayWithUrl -> uriBuilder.appendQueryParameter("url", page.url)
                is WalletPageType.StoredValue -> {
                    uriBuilder.appendQueryParameter("id", page.id)
                    uriBuilder.appendQueryParameter("idType", page.idType.name)
                }
                else -> {
                    // do nothing
                }
            }
            onNotLogin(uriBuilder.build().toString())
        } else {
            // When no result listener is set, results go to ignoreResult and are discarded.
            this.openPage(token, info.pageType, info.shouldVerify, info.shouldWelcome, onResult ?: ::ignoreResult)
        }
    }

    private fun openPage(
        token: String,
        type: WalletPageType,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) {
        // Each page type maps to one Wallet call. PayWithUrl and OpenUrl with a null url open
        // nothing and never call onResult.
        when (type) {
            is WalletPageType.Manage -> this.wallet.manageWallet(token, shouldVerify, shouldWelcome, onResult)

            is WalletPageType.StoredValue -> this.wallet.storedValue(
                token,
                type.id,
                type.idType,
                shouldVerify,
                shouldWelcome,
                onResult
            )

            is WalletPageType.PayWithUrl -> type.url?.let {
                this.wallet.confirmToPay(
                    token,
                    it,
                    shouldVerify,
                    shouldWelcome,
                    onResult
                )
            }

            is WalletPageType.PayOffline -> this.wallet.payOffline(
                token,
                shouldVerify,
                shouldWelcome,
                onResult
            )

            is WalletPageType.Check -> this.wallet.checkWallet(token, shouldVerify, shouldWelcome, onResult)

            is WalletPageType.Settings -> this.wallet.openSettings(
                token,
                shouldVerify,
                shouldWelcome,
                onResult
            )

            is WalletPageType.OpenUrl -> type.url?.let {
                this.wallet.openWalletUrl(
                    token,
                    it,
                    shouldVerify,
                    shouldWelcome,
                    onResult
                )
            }
        }
    }

    /**
     * Receives every non-null loading state from the view model once setup has run.
     */
    private var loadingListener: ((Boolean) -> Unit)? = null

    override fun setLoadingListener(onLoading: (Boolean) -> Unit) {
        this.loadingListener = onLoading
    }

    override fun setCustomOnResultListener(onResult: (WalletResult) -> Unit) {
        this.customOnResultListener = onResult
    }

    /**
     * The returned closure keeps the context, so redirects and re-login use the host that created
     * this launcher.
     */
    private fun createResultHandler(context: Context): (WalletResult) -> Unit {
        return { result: WalletResult ->
            val code: WalletResultCode? = WalletResultCode.from(result.resultCode)
            // A null code or any code other than Redirect or DuplicatedLogin is ignored.
            when (code) {
                WalletResultCode.Redirect -> {
                    redirect(context, result.redirectUrl)
                }
                WalletResultCode.DuplicatedLogin -> {
                    val loginManager: ILoginManager = ModuleProvider.getInstance().getLoginManager()
                    // Logs out before starting login again, so the new login replaces the
                    // duplicate session.
                    loginManager.logout()
                    loginManager.login(context)
                }
                else -> {

                }
            }
        }
    }

    private fun handleRedirect(info: WalletRedirectInfo?) {
        // A cancelled login gives null info. That, or a user who is still logged out, drops the
        // request, as does a URL that fromRedirect cannot map.
        if (LoginStatusHelper.isLoggedIn() && info != null) {
            val type = WalletPageType.fromRedirect(info.url)
            if (type != null) {
                this.viewModel.prepareLaunchInfo(type, info.shouldVerify, info.shouldWelcome)
            }
        }
    }

    override fun redirect(
        context: Context,
        redirectUrl: String
    ) {
        val uri = Uri.parse(redirectUrl)
        // Only wallet-sdk-result URIs are handled. Any other scheme, or a URI with no host, does
        // nothing.
        if (uri.scheme == "wallet-sdk-result") {
            val host = uri.host ?: return
            // Hosts are compared ignoring case, so "coupon" and "Coupon" lead to the same screen.
            // Unknown hosts are ignored.
            if (host.equals("Coupon", true)) {
                val extra = uri.getQueryParameter("exitPage")
                // The coupon list opens through redirectLauncher so its return can reopen the
                // wallet page named here. A missing query value is passed to WalletExitPage.from
                // as null.
                this.exitPage = WalletExitPage.from(extra)
                this.redirectLauncher.launch(
                    RouterUtils.toIntent(
                        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CollectedCouponList), context
                    )
                )
            } else if (host.equals("ECarrier", true)) {
                GenerateBarCodeHelper().showSetCarrierDialog(context as FragmentActivity, null)
            } else if (host.equals("MemberCards", true)) {
                NyRouteDestinations.buildMemberCardManagerRoute(
                    MemberCardManagerActivityArgs(NyConfigV2.getMemberCardManagerOption())
                ).navigate(context)
            } else if (host.equals("TradesHistory", true)) {
                // Trades history always opens on the Wallet tab with the All sub-tab.
                val tab = TradesHistoryMainTab.Wallet(WalletSubTab.All)
                webRoute(
                    TradesHistoryWebFragmentEntryObj.key,
                    TradesHistoryWebFragmentArgs(TorlaNixWSConfig.getTradesHistoryUrl(
                        tab.tabType,
                        tab.subTab.value,
                    )).toBundle()
                ).navigate(context)
            }
        }
    }

    private fun setupSdk(context: Context) {
        // The server choice comes from config: the sandbox flag selects Sandbox, otherwise
        // Production.
        val serverType = if (NyConfigV2.isPaymentsSandbox()) {
            ServerType.Sandbox
        } else {
            ServerType.Production
        }
        // Runs in each constructor before Wallet.newInstance, so the SDK is set up before the
        // wallet is created.
        GarraVioSetup.initialize(context, NyConfigV2.getPaymentsSetupKey(), serverType)
    }

    private fun resolveLocale(context: Context): Locale {
        val localeConfig = LocaleConfig(context)
        // A language that Locale.from cannot map falls back to EN_US.
        return Locale.from(localeConfig.switchLanguage) ?: Locale.EN_US
    }

    /**
     * Used when no result listener exists, so the SDK always receives a non-null callback.
     */
    private fun ignoreResult(result: WalletResult) {

    }

    private fun onLoginRequired(redirectUrl: String?) {
        if (redirectUrl != null) {
            // With welcome enabled, the welcome screen runs first and its result then starts
            // login. Otherwise login starts directly. A null URL starts neither.
            if (NyConfigV2.isWalletWelcomeEnabled()) {
                welcomeLauncher.launch(redirectUrl)
            } else {
                loginLauncher.launch(redirectUrl)
            }
        }
    }
}
