/*
 * Catches a login-page request whose rt query parameter redirects back to the shopping cart, and
 * handles it natively instead of letting the page load. If the user is already logged in, the
 * onAlreadyLogin callback runs; otherwise the login route opens with the V2 shopping cart as its
 * next destination. Every other request returns false.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.utils.StringUtils
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.routeargs.argsgen.buildShoppingCartV2Route
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * ShoppingCartLoginUrlOverride
 *
 * */
internal class ShoppingCartLoginUrlOverrider(
    private val context: Context,
    private val onAlreadyLogin: () -> Unit
) : UrlOverrider {
    override fun NyWebControllerScope.execute(
        request: WebResourceRequest?
    ): Boolean {
        val currentUrl = request?.url
        // A missing rt or a parse error leaves redirectUrl null, which makes the match below fail.
        val redirectUrl = currentUrl?.let {
            runCatching {
                it.getQueryParameter("rt")?.let { rt -> Uri.parse(rt) }
            }
                .getOrNull() // if parse failure, treat as null
        }

        // Any exception while matching becomes false, and a false result returns from execute at
        // once.
        return runCatching {
            // matches needs the whole path to fit, hence the leading and trailing .*; for example,
            // /v2/login/index passes.
            val pattern1 = Regex(".*(?i)/V2/Login/Index.*", RegexOption.IGNORE_CASE)
            // The redirect path is lowercased first, so /ShoppingCart/Index passes too.
            val pattern2 = Regex(".*/shoppingcart/index.*", RegexOption.IGNORE_CASE)
            (currentUrl?.path?.matches(pattern1) ?: false) &&
                (redirectUrl?.path?.let { StringUtils.toLowerCaseDefault(it) }?.matches(pattern2) ?: false)
        }
            .getOrElse { false }
            .also { if (!it) return@execute false }

        if (LoginStatusHelper.isLoggedIn()) {
            onAlreadyLogin()
        } else {
            NyRouteDestinations.loginMainRoute(
                afterfDestination = NyRouteDestinations.buildShoppingCartV2Route(ShoppingCartV2Arg())
            ).navigate(context)
        }
        // Both branches report the request as handled.
        return true
    }
}
