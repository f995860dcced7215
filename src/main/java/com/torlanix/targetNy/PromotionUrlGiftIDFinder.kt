/*
 * Gets a numeric gift id from a URL, taking the path number first and then the integer "id" query
 * parameter, or returns null.
 */
package com.torlanix.targetNy

import android.net.Uri

import java.util.regex.Pattern

fun findGiftId(url: String): Int? {
    return try {
        val uri = Uri.parse(url)
        findGiftIdInPath(uri) ?: uri.getQueryParameter("id")?.toIntOrNull()
    } catch (t: Throwable) {
        null
    }
}

private fun findGiftIdInPath(uri: Uri): Int? {
    // The first slash followed by digits wins, so "/gift/42/x" gives 42; a number too large for
    // Int gives null.
    val p = Pattern.compile("/(\\d+)/?")
    val m = p.matcher(uri.path ?: "")

    return if (m.find()) {
        val giftId = m.group(1)?.toIntOrNull()
        giftId
    } else {
        null
    }
}
