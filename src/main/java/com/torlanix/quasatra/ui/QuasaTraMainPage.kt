/*
 * Builds the QuasaTra main page in Compose, along with the helpers it uses for navigation.
 * QuasaTraMainPage builds a ScaffoldUIProvider whose top bar, header and footer come from the
 * provide functions. It also reserves the bottom navigation height in the body and passes
 * navigation requests to navigateTo. A deferred event sets up cookies and reloads the current
 * QuasaTra page. openMainPage routes to the main activity with a fixed set of activity flags.
 */
package com.torlanix.quasatra.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.deferredEvent.DeferredEventService
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.quasatra.QuasaTraAppProvider
import com.torlanix.quasatra.QuasaTraInitializer
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.iconfont.IconFontConfig
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.routeargs.argsgen.buildMainRoute
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.wallet.WalletLauncher

@Composable
fun QuasaTraMainPage(walletLauncher: WalletLauncher, dcAppViewModel: DCAppViewModel, floatingToolbox: FloatingToolbox, service: DeferredEventService?) {
    // This one height both sizes the body's bottom spacer and offsets the footer in
    // nativeBottomBar.
    val height = dimensionResource(R.dimen.bottom_navigation_view_height)
    val context = LocalContext.current
    val iconFontConfig = IconFontConfig.getIconNames(context)

    val coroutine = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The remembered coroutine scope and lifecycle owner go to DetectDeferredEvent, and its
    // callback reloads the current QuasaTra page.
    DetectDeferredEvent(context, coroutine, lifecycleOwner,service) { reloadQuasaTra(context) }

    val scaffoldUIProvider = ScaffoldUIProvider(topBar = {
        provideHomePageAppBar(walletLauncher)
    }, header = {
        nativeTopBar(walletLauncher)
    }, footer = { nativeBottomBar(height, floatingToolbox) },
        bodyConstraints = BodyConstraint(bottomSpacerHeight = height)
    )

    // Every navigation request from QuasaTra goes through navigateTo with this composition's
    // context.
    QuasaTra(
        dcAppViewModel,
        scaffoldUIProvider,
        IconFontFamily.create(iconFontFamily(), iconFontConfig),
        { navigateTo(context, it) },
    )
}

/**
 * Cookies are set up on the app first, and only then does its current page reload.
 */
private fun reloadQuasaTra(context: Context) {
    QuasaTraAppProvider.getApp().run {
        QuasaTraInitializer.setupCookies(this, context)
        appGlobal.reloadCurrentPage()
    }
}

private fun nativeTopBar(walletLauncher: WalletLauncher) = provideBottomBar(walletLauncher)

/**
 * The footer is padded 8dp beyond the bottom bar height: with a 56dp height the bottom padding is
 * 64dp.
 */
private fun nativeBottomBar(bottomHeight: Dp, toolbox: FloatingToolbox) =
    provideFixNavBar(Modifier.padding(bottom = bottomHeight + 8.dp), toolbox)

private fun navigateTo(context: Context, info: NavigationInfo?) {

    val uriString = info?.uri
    // The classifier is consulted only for a non-null uri, and may itself be null.
    val navigator = uriString?.let { NaviClassifierProvider.getClassifier()?.parse(it) }

    when {
        // Without a navigator (a null uri, no classifier, or a parse that returns null), the uri
        // goes to the web view, even when it is null.
        navigator != null -> navigator.navigate(context)

        else -> ActivityNavUtils.startWebViewWithUrl(context, uriString)
    }
}

/**
 * Opens the main activity with default MainActivityArgs.
 */
fun openMainPage(context: Context) {
    NyRouteDestinations.buildMainRoute(MainActivityArgs())
        .withInfo(::setMainPageFlags)
        .navigate(context)
}

/**
 * setFlags is applied to the route's activity navigator before navigation.
 */
private fun setMainPageFlags(routeInfo: RouteInfo) {
    routeInfo.activity(::setFlags)
}

private fun setFlags(activityNavigator: ActivityNavigator) {
    // The flag value is passed unchanged to the activity navigator for the main route.
    activityNavigator.setFlags(8519680)
}
