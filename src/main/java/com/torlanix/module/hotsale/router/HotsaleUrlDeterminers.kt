package com.torlanix.module.hotsale.router

import java.net.URL

/**
 * Both URL determiners route to the same ranking page.
 */
internal fun urlDeterminers() = listOf(
    HotSaleUrlDeterminer,
    HotSaleRefUrlDeterminer
)

// A target that cannot be parsed as a URL never matches
internal fun String.matchesUrlPath(regex: Regex): Boolean {
    return try {
        // Only the path is tested; the host, query and fragment are ignored.
        regex.matches(URL(this).path)
    } catch (ex: Exception) {
        false
    }
}
