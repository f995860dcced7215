/*
 * Shows a NyWebView in Compose, bound to a NyWebController, with a thin progress bar at the top
 * and optional pull-to-refresh. The controller's webViewProgress LiveData drives both the bar,
 * which is hidden at 100, and the end of a refresh. A swipe sets isRefreshing and calls
 * controller.refresh(). Each update pushes that flag to the SwipeRefreshLayout, and the flag is
 * cleared once progress reaches 100. The remembered view is bound through installController and
 * destroyed when it leaves composition.
 */
package com.torlanix.nineyiwebview.core.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlanix.nineyiwebview.R
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.jstask.WindowsScrollY

@Composable
fun NyComposeWebView(
    controller: NyWebController,
    modifier: Modifier = Modifier,
    swipeRefreshEnabled: Boolean = false,
    onInstall: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    // This is null until the LiveData has a value, and every use below treats null as 0.
    val progress by controller.webViewProgress.observeAsState()

    val context = LocalContext.current
    // The view is created once and kept across recompositions, so both AndroidView branches host
    // this same instance.
    val view = remember { NyWebView(context) }

    var isAtTop: Boolean by remember { mutableStateOf(true) }
    var isRefreshing by remember { mutableStateOf(false) }
    // Keying on controller rebuilds the lambda so it refreshes whichever controller is current.
    val onRefresh = remember(controller) {{
        isRefreshing = true
        controller.refresh()
    }}
    // The refresh listener is set only once, in the factory, so reading through this state lets it
    // call the newest lambda.
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    LaunchedEffect(progress) {
        // Any progress of 100 or more stops the refresh spinner.
        if ((progress ?: 0) >= PROGRESS_MAX) {
            isRefreshing = false
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (swipeRefreshEnabled) {
            AndroidView(
                factory = { ctx ->
                    SwipeRefreshLayout(ctx).apply {
                        // Pull-to-refresh is only allowed while the page is scrolled to the top
                        setOnChildScrollUpCallback { _, _ ->
                            controller.executeJsExecutor(WindowsScrollY { scrollY: String? ->
                                isAtTop = scrollY?.toFloatOrNull() == 0f
                            })
                            // Returning true tells the layout the child can still scroll up, which
                            // blocks the gesture. The returned value is whatever isAtTop holds
                            // when the callback returns.
                            !isAtTop
                        }
                        setOnRefreshListener { currentOnRefresh() }
                        addView(view)
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { layout ->
                    layout.isRefreshing = isRefreshing
                },
            )
        } else {
            AndroidView(
                factory = { view },
                modifier = Modifier.fillMaxSize(),
            )
        }
        if ((progress ?: 0) < PROGRESS_MAX) {
            // A progress of 40 gives 40 / 100f = 0.4 of the bar.
            LinearProgressIndicator(
                progress = (progress ?: 0) / PROGRESS_MAX,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .align(Alignment.TopCenter),
                color = colorResource(R.color.webview_indicator),
                backgroundColor = colorResource(R.color.webview_indicator_background),
            )
        }
    }
    // The controller is installed again whenever it changes, while onInstall runs once per view;
    // on leaving composition the WebView is destroyed before onDestroy is called.
    DisposableEffect(view, controller) {
        view.installController(controller)
        onDispose {}
    }
    DisposableEffect(view) {
        onInstall()
        onDispose {
            view.destroy()
            onDestroy()
        }
    }
}

/**
 * This is a Float so the division above yields a fraction.
 */
private const val PROGRESS_MAX = 100f
