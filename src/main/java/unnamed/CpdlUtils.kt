/*
 * Reads the cpdl value either by hand-splitting a referrer string into &-separated key=value pairs
 * or through the query lookup on an Android Uri.
 */
package unnamed

import android.net.Uri

/**
 * Extract CPDL value directly from referrer string using string manipulation
 */
fun extractCpdlValue(referrer: String): String? {
    return try {
        if (referrer.contains("=")) {
            val pairs = if (referrer.contains("&")) {
                referrer.split("&")
            } else {
                listOf(referrer)
            }
            
            for (pair in pairs) {
                if (pair.contains("=")) {
                    // limit = 2 keeps later '=' in the value, so "x=1&cpdl=a=b" returns "a=b"; the
                    // first match wins and nothing is URL-decoded.
                    val keyValue = pair.split("=", limit = 2)
                    if (keyValue.size == 2 && keyValue[0] == "cpdl") {
                        return keyValue[1]
                    }
                }
            }
            null
        } else {
            null
        }
    } catch (e: Exception) {
        // Any exception yields null, the same result as no cpdl key.
        null
    }
}

/**
 * Get CPDL parameter using standard Android API
 */
fun getCpdlParameter(uri: Uri): String? {
    return uri.getQueryParameter("cpdl")
}
