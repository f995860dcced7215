/*
 * Shows one design-cloud page for the URL in the route arguments, with the screen driven by a view
 * model built from the shared app in QuasaTraAppProvider. The view model's page state is collected
 * in Compose, and a spinner is drawn over the page while that state is Processing. Navigation
 * requests from the page go to navigateTo, which opens the target through the app's classifier or
 * falls back to the web view.
 */
package com.torlanix.quasatra

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.utils.ActivityNavUtils
import unnamed.PageUIState

/**
 * A design-cloud page opened by its URL (the QuasaTraActivity route): the engine's page of that
 * URL, with a spinner over it while the page is looked up.
 */
class QuasaTraActivity : NyBaseActionBarActivity() {

    /**
     * Read from the route that opened this activity; its url picks the page the view model loads.
     */
    private val args: QuasaTraActivityArgs by routeArgs()

    /**
     * The factory runs only when the view model is first created, so args and the shared app are
     * read then. The first access of getApp() here also builds the app if nothing has built it
     * yet.
     */
    private val viewModel: DCAppViewModel by viewModels {
        DCAppViewModel.Factory(QuasaTraAppProvider.getApp(), args.url, QuasaTraAppProvider.initInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page's platform actions (add to cart, favourites) run on the tracked activity.
        QuasaTraInitializer.trackActivity(this)
        // The page draws its own content full screen, so the base class's action bar is hidden.
        supportActionBar?.hide()
        setContent {
            // Recomposes whenever the view model publishes a new page state.
            val state by viewModel.pageUIState.collectAsState()
            // The spinner shows only for Processing; every other state shows the page alone.
            LoadingContainer(isLoading = state is PageUIState.Processing) {
                QuasaTra(
                    viewModel = viewModel,
                    iconFontFamily = IconFontFamily.create(iconFontFamily(), emptyMap()),
                    navigate = { navigateTo(this, it) },
                )
            }
        }
    }

    /** A target the app's classifier doesn't know (or no target) opens in the web view. */
    private fun navigateTo(context: Context, info: NavigationInfo?) {
        // A null info gives a null uri, which skips the classifier.
        val uri = info?.uri
        val navigator = uri?.let { NaviClassifierProvider.getClassifier()?.parse(it) }
        // The web view is used when the classifier is missing or cannot parse the uri. This
        // includes a null uri, which is passed on unchanged.
        if (navigator != null) navigator.navigate(context) else ActivityNavUtils.startWebViewWithUrl(context, uri)
    }
}

@Composable
private fun LoadingContainer(
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
    // Content is drawn first and the spinner after it, so the spinner sits centred on top of the
    // page rather than replacing it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = colorResource(R.color.cms_color_black_20),
            )
        }
    }
}
