/*
 * Builds RouteMeta values for the web-content route from a target key and an argument Bundle.
 * webRouteWithAnim and webRouteFromMeta both go through webRoute: the first adds activity enter
 * and exit animations, and the second reuses an existing meta's routeName and bundle.
 */
@file:JvmName("WebActivityUtils")

package com.torlanix.base.router.args

import android.os.Bundle

import androidx.annotation.AnimRes

import com.torlanix.module.base.R
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

@JvmOverloads
fun webRoute(key: String, bundle: Bundle = Bundle()): RouteMeta {
    return NyRouteDestinations.buildWebViewContentRoute(
        WebActivityArgs(
            targetName = key,
            targetArguments = bundle
        )
    )
}

/**
 * Both animations default to the same R.anim resource when the caller does not supply one.
 */
@JvmOverloads
fun webRouteWithAnim(
    key: String,
    bundle: Bundle = Bundle(),
    @AnimRes enterAnim: Int = R.anim.none_anim,
    @AnimRes exitAnim: Int = R.anim.none_anim
): RouteMeta {
    return webRoute(key, bundle).withInfo {
        activity {
            setAnimations(enterAnim, exitAnim)
        }
    }
}

fun RouteMeta.webRouteFromMeta(): RouteMeta {
    // Only routeName and bundle are carried over, and webRoute builds a new meta from them.
    return webRoute(routeName, bundle)
}
