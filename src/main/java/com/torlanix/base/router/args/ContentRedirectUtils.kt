/*
 * Builds content redirect routes and sale page list bundles. A key and a bundle are wrapped into
 * ContentRedirectActivityArgs and turned into a RouteMeta. rebuildRouteMeta sends an existing
 * RouteMeta's key and bundle back through that same path.
 */
@file:JvmName("ContentRedirectUtils")

package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.base.enumator.ListMode
import com.torlanix.base.utils.CategoryType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildContentRedirectRoute

/**
 * Create a RouteMeta for content redirect
 */
@JvmOverloads
fun NyRouteDestinations.createContentRedirectRoute(
    key: String,
    bundle: Bundle = Bundle(),
    activityInfoAction: ((ActivityNavigator.() -> Unit))? = null,
): RouteMeta {
    val args = ContentRedirectActivityArgs(key, bundle)
    // withInfo always runs, but activity(...) is applied only when the caller passed an action;
    // with the default null, no activity configuration is added.
    return buildContentRedirectRoute(args).withInfo {
        if (activityInfoAction != null) {
            activity(activityInfoAction)
        }
    }
}

/**
 * Create SalePageListFragment bundle
 */
@JvmOverloads
fun createSalePageListBundle(
    categoryId: Int,
    listMode: ListMode? = null,
    orderBy: String? = null,
    categoryType: CategoryType = CategoryType.Shop,
): Bundle {
    // Arguments are positional, so their order must follow the SalePageListFragmentArgs
    // constructor; the leading false is the same for every bundle made here.
    val args = SalePageListFragmentArgs(
        false,
        categoryId,
        categoryType,
        listMode,
        orderBy,
    )
    return args.toBundle()
}

/**
 * Get the key used for SalePageListFragment
 */
fun getSalePageKey(): String {
    val entryObj = com.torlanix.routeargs.argsgen.SalePageListFragmentEntryObj
    return entryObj.key
}

/**
 * Wrap this RouteMeta into a content redirect route using its key and bundle
 */
fun RouteMeta.rebuildRouteMeta(): RouteMeta {
    // Only key and bundle are carried over; no activity action is passed.
    return NyRouteDestinations.createContentRedirectRoute(
        key,
        bundle,
    )
}
