package com.torlanix.router

import android.net.Uri
import com.torlanix.base.utils.UrlChecker

/**
 * What a shop link says beside its path: whether it is an app link and whether it asks for the
 * shopping cart.
 */
object UrlDeterminerTool {

    @JvmStatic
    fun isAppsUrl(url: String): Boolean = UrlChecker.isAppsLink(url)

    /** The link's isShoppingCart query, as the product page's argument of that name takes it. */
    @JvmStatic
    fun hasCartFlag(url: String): Boolean =
        Uri.parse(url).getQueryParameter("isShoppingCart")?.toBoolean() ?: false
}
