/*
 * Builds composable lambdas that embed Android views into a Compose screen: a top app bar holding
 * a menu glyph and a custom top bar view, a bottom navigation view, and a floating toolbox pinned
 * to the bottom-end corner. Each provider returns a lambda rather than emitting UI directly, so a
 * caller can keep it and invoke it inside its own composition. The wallet launcher given to either
 * bar provider is captured by that view's click listener, and wallet clicks are forwarded to it.
 */
package com.torlanix.quasatra.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.compose.statusBarHeight
import com.torlanix.base.config.QuasaTraDebugPrefs
import com.torlanix.quasatra.QuasaTraDebugDialog
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.module.base.R
import com.torlanix.views.CustomUITopBarView
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncher

/**
 * Provide Android View by compose
 */

@Suppress("FunctionName")
fun provideHomePageAppBar(walletLauncher: WalletLauncher) = @Composable {
    // In preview inspection mode the menu text below gets no font family instead of the icon font.
    val inspection = LocalInspectionMode.current
    val context = LocalContext.current
    val themeColor = ComposeCmsColor.current

    // The bar height adds the status bar height to the toolbar dimension, and each child is padded
    // down by that same amount so its content sits below the status bar.
    TopAppBar(
        modifier = Modifier.height(dimensionResource(R.dimen.toolbar_height) + statusBarHeight()),
        backgroundColor = themeColor.getMainThemeColor()
    ) {
        // main menu
        Text(stringResource(R.string.ico_menu),
            modifier = Modifier
                .padding(12.dp)
                .padding(top = statusBarHeight())
                .noIndicationClickable { openMainPage(context) },
            color = themeColor.getSubThemeColor(),
            fontSize = dpToSp(20.dp),
            fontFamily = if (inspection.not()) iconFontFamily() else null)

        // The factory runs only when the view is created, and there is no update block, so the
        // listener is attached once and the view is not refreshed on recomposition.
        AndroidView(modifier = Modifier
            .padding(top = statusBarHeight())
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically), factory = { innerContext ->
            CustomUITopBarView(innerContext).apply {
                setWalletItemClickListener { walletLauncher.start(it) }
            }
        })
    }
}

@Suppress("FunctionName")
fun provideBottomBar(walletLauncher: WalletLauncher) = @Composable {
    // As in the top bar, the wallet listener is set only in the factory, when the view is first
    // created.
    AndroidView(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        factory = { context ->
            NyBottomNavigationView(context).apply {
                setOnWalletPageClickListener { walletLauncher.start(it) }
            }
        })
}

@Suppress("FunctionName")
fun provideFixNavBar(modifier: Modifier, toolbox: FloatingToolbox?) = @Composable {
    // The box fills the area of the caller's modifier so the toolbox can be aligned to its
    // bottom-end corner.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        AndroidView(factory = { context ->
            // a newly created toolbox gets the debug dialog shortcut when enabled
            toolbox ?: FloatingToolbox(context)
                .apply {
                    // The debug flag is read only when the factory builds the view, so changing it
                    // later does not affect a toolbox that already exists.
                    val isDebugEnable = QuasaTraDebugPrefs(context).isEnable
                    if (isDebugEnable) setHiddenLongClickListener {
                        QuasaTraDebugDialog(context).apply { show() }
                    }
                }
        })
    }
}
