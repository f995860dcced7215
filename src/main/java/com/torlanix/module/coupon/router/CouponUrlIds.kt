package com.torlanix.module.coupon.router

/**
 * The coupon id that a coupon link's pattern captures first; null when the link has none or it is
 * not a number.
 */
internal fun idOf(pattern: Regex, url: String): Long? =
    pattern.matchEntire(url)?.groupValues?.getOrNull(1)?.toLongOrNull()
