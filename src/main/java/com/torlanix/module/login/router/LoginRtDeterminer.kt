/*
 * Recognises login-page URLs whose path contains /V2/Login/Index and that carry an rt query
 * parameter, and resolves them to the main login route with rt as its redirect URL. For employee
 * referral links, found from the Action value in the URL, it also attaches a login status check
 * interceptor whose callback opens rt. That callback tries the navigation classifier first and
 * falls back to a web view. resolveRoute does not check the path itself.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri

import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.LoginStatusCheckInterceptor
import com.torlanix.base.utils.DeepLinkActionParser
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.utils.ActivityNavUtils

object LoginRtDeterminer : UrlDeterminer() {
    override fun supports(target: String): Boolean {
        try {
            val uri = Uri.parse(target)
            val path = uri.path ?: return false

            return Regex(".*(?i)/V2/Login/Index.*").matches(path) &&
                    uri.getQueryParameter("rt") != null
        } catch (e: Exception) {
            return false
        }
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val rt = Uri.parse(target).getQueryParameter("rt")
        return NyRouteDestinations.loginMainRoute(
            redirectUrl = rt,
        ).withInfo {
            configureRouteInfo(target, context, rt, this)
        }
    }

    private fun configureRouteInfo(
        target: String,
        context: Context,
        rt: String?,
        routeInfo: RouteInfo,
    ) {
        // Employee referral links pass through the login status check; when it intercepts, the rt target is opened
        if (isEmployeeReferralLink(target, context)) {
            val interceptor = LoginStatusCheckInterceptor { navigateToTarget(rt, it) }
            routeInfo.addInterceptor(interceptor)
        }
    }

    private fun navigateToTarget(
        rt: String?,
        routeMeta: RouteMeta,
    ) {
        // A null rt is parsed as an empty string; when there is no classifier or it returns null,
        // rt is opened in a web view instead.
        val ctx = routeMeta.context
        NaviClassifierProvider.getClassifier().let {
            val navi = it?.parse(rt.orEmpty())
            if (navi != null) {
                navi.navigate(ctx)
            } else {
                ActivityNavUtils.startWebViewWithUrl(ctx, rt)
            }
        }
    }

    /**
     * Takes the word after "Action=" (key case-insensitive) anywhere in the target and compares
     * its parsed action type.
     */
    fun isEmployeeReferralLink(target: String, context: Context): Boolean {
        return with(DeepLinkActionParser(context)) {
            target.parseActionType("(?<=(?i)Action=)(\\w+)")
        } == DeepLinkActionParser.ActionType.EMPLOYEE_REFERRAL_CODE
    }
}
