/*
 * Navigates inside the app only when the target URI's host equals hostName and its path is one of
 * the listed pages. Anything else, including a null info or URI, is passed to onExit.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import android.net.Uri

import androidx.navigation.NavHostController

class DefaultNavigator(
    override val navController: NavHostController,
    private val hostName : String = "",
    private val onExit: (NavigationInfo?) -> Unit

) : Navigator {
    override fun navigate(quasaTraPages: Set<String>, info: NavigationInfo?) {
        val targetUrl = info?.uri
        val targetUri = if (info == null || targetUrl== null) null else Uri.parse(targetUrl)

        val host = targetUri?.host

        val path = targetUri?.path
        if(hostName == host && quasaTraPages.contains(path) && path != null){
            navController.navigate(NavRoute(info!!.uri!!, path = path))
        } else {
            onExit(info)
        }
    }
}
