/*
 * Hosts a design-cloud web page in a Compose screen. The activity reads its route arguments,
 * builds one web controller, cookie processor, wallet launcher and floating toolbox, and passes
 * them with four callbacks to DCWebViewContent. The composable lays out the bars, a floating nav
 * bar and the web view, whose install hook calls DCWebViewUtils.configureWebView with the route
 * URL. A shown deferred event clears the cookies and refreshes the same controller the page was
 * loaded into. The share button turns the current URL into a short link inside a coroutine.
 */
package com.torlanix.web.nywebview.quasatra

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.deferredEvent.DeferredEventService
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.firebase.createShortLink
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.quasatra.ui.DetectDeferredEvent
import com.torlanix.quasatra.ui.provideBottomBar
import com.torlanix.quasatra.ui.provideFixNavBar
import com.torlanix.quasatra.ui.provideHomePageAppBar
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.ui.NyComposeWebView
import com.torlanix.share.NyShare
import com.torlanix.wallet.WalletLauncher
import com.torlanix.wallet.WalletLauncherActivityStore
import com.torlanix.web.WebViewCookieProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A design-cloud page shown as a web page (the LegacyDcWeb route): the page URL from the route
 * arguments is loaded into a web controller set up by [DCWebViewUtils], inside [DCWebViewContent],
 * once its web view is installed (the controller drops calls made before).
 */
class LegacyDcWebView : NyBaseActionBarActivity() {

    /**
     * Read from the route: url is the page to load, and isEmbedded picks the top bar, with null
     * counting as not embedded.
     */
    private val args: LegacyDcWebArgs by routeArgs()
    /**
     * There is one controller per activity instance. The composable, the configure callback and
     * clearCookiesAndRefresh all share it, so they act on the same web view.
     */
    private val controller = NyWebController()
    private val walletLauncherStore = WalletLauncherActivityStore(this)
    /**
     * Built on first read, which happens when setContent first composes the screen.
     */
    private val cookieProcessor by lazy { WebViewCookieProcessor(this) }
    private val deferredEventService = DeferredEventService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Fetched once here, outside setContent, so every recomposition passes the same launcher
        // to the bars.
        val walletLauncher = walletLauncherStore.getLauncher()
        val floatingToolbox = FloatingToolbox(this)
        setContent {
            // The callbacks close over the activity. icon2Click runs when the web view installs,
            // and avatarClick triggers back navigation. The menu button runs uiMode and then
            // firstLoad, in that order.
            DCWebViewContent(
                deferredEventService = deferredEventService,
                controller = controller,
                // An embedded page is the shop's home, with the home page's own app bar.
                useNativeHomePageAppBar = args.isEmbedded == true,
                walletLauncher = walletLauncher,
                cookieProcessor = cookieProcessor,
                floatingToolbox = floatingToolbox,
                icon2Click = { DCWebViewUtils.configureWebView(this, controller, cookieProcessor, args.url, walletLauncher, deferredEventService) },
                avatarClick = { onBackPressedDispatcher.onBackPressed() },
                uiMode = { DCWebViewUtils.trackHamburgerClick(this) },
                firstLoad = { DCWebViewUtils.navigateToQuasaTra(this) },
            )
        }
    }
}

/**
 * These four no-op functions are the defaults for DCWebViewContent's optional callbacks, so a
 * caller may leave any of them out.
 */
fun emptyFirstAction():Unit{}

fun emptySecondAction():Unit{}

fun emptyThirdAction():Unit{}

fun emptyFourthAction():Unit{}

@Composable
fun DCWebViewContent(
    deferredEventService: DeferredEventService?,
    controller: NyWebController,
    useNativeHomePageAppBar: Boolean,
    walletLauncher: WalletLauncher,
    cookieProcessor: WebViewCookieProcessor,
    floatingToolbox: FloatingToolbox,
    icon2Click: () -> Unit = { emptyFirstAction() },
    avatarClick: () -> Unit = { emptySecondAction() },
    uiMode: () -> Unit = { emptyThirdAction() },
    firstLoad: () -> Unit = { emptyFourthAction() },
) {
    val context = LocalContext.current
    // Tied to this composition, so a share still running is cancelled when the screen leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // When a deferred event is shown after a login, the page is reloaded without the old cookies.
    DetectDeferredEvent(
        context = context,
        scope = coroutineScope,
        lifecycleOwner = lifecycleOwner,
        service = deferredEventService,
        onShown = {
            clearCookiesAndRefresh(cookieProcessor, controller)
        }
    )

    // The content box pads its top by the scaffold's inset but its bottom by a fixed 56 dp instead
    // of innerPadding's bottom value.
    Scaffold(
        topBar = {
            if (useNativeHomePageAppBar) {
                // The provider returns the composable, which is invoked right away
                provideHomePageAppBar(
                    walletLauncher = walletLauncher,
                )()
            } else {
                // Observing the title LiveData makes the bar recompose when the page reports a new
                // title. Until a title exists, the bar shows an empty string.
                val title = controller.webViewTitle.observeAsState().value ?: ""
                // Share reads the URL and title once, at click time, and falls back to empty
                // strings when either is null. Its loading callback does nothing.
                DcTopAppBar(
                    title = title,
                    onBackClick = { avatarClick() },
                    onMenuClick = {
                        uiMode()
                        firstLoad()
                    },
                    onShareClick = {
                        shareWebPage(
                            context = context,
                            coroutineScope = coroutineScope,
                            url = controller.getCurrentUrl() ?: "",
                            title = controller.webViewTitle.value ?: ""
                        ) {
                        }
                    }
                )
            }
        },
        bottomBar = {
            provideBottomBar(walletLauncher = walletLauncher)()
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = 56.dp
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Declared before the web view, which would otherwise draw over it. zIndex 1 lifts the
            // nav bar above the web content in the Box.
            provideFixNavBar(
                modifier = Modifier
                    .zIndex(1f)
                    .padding(
                        bottom = 8.dp,
                    ),
                toolbox = floatingToolbox
            )()

            // Web content
            NyComposeWebView(
                controller = controller,
                swipeRefreshEnabled = true,
                onInstall = {
                    icon2Click()
                }
            )
        }
    }
}

/**
 * The refresh is issued only after the cookies are cleared, so the reload does not start while the
 * old cookies are still set.
 */
fun clearCookiesAndRefresh(
    webViewCookieProcessor: WebViewCookieProcessor,
    nyWebController: NyWebController
) {
    webViewCookieProcessor.clearCookies()
    nyWebController.refresh()
}

/**
 * Turns loading on, then, in a coroutine, builds a short link from the URL and shares it with the
 * title. Any thrown error goes to ApiErrorHandler, and the finally block turns loading off whether
 * sharing succeeded or failed.
 */
private fun shareWebPage(
    context: Context,
    coroutineScope: CoroutineScope,
    url: String,
    title: String,
    onLoading: (Boolean) -> Unit
) {
    // This runs synchronously on the click, before launch. Its matching false comes only from the
    // coroutine's finally block.
    onLoading(true)
    coroutineScope.launch {
        try {
            val dynamicLinkParameters = DynamicLinkParameters(url)
            val shortLink = createShortLink(dynamicLinkParameters)
            val nyShare = NyShare.Builder()
                .setTitle(title)
                .setContent(shortLink)
                .build()
            nyShare.share(context)
        } catch (t: Throwable) {
            ApiErrorHandler.handleError(t)
        } finally {
            onLoading(false)
        }
    }
}
