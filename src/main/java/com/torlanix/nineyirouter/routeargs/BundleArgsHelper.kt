package com.torlanix.nineyirouter.routeargs

import android.os.Bundle

/**
 * Reads and writes one route argument by its class, for callers that use the static form.
 */
object BundleArgsHelper {
    @JvmStatic
    fun <T> getArgument(bundle: Bundle, classType: Class<T>, argName: String): T? = bundle.getArgOrNull(classType, argName)

    @JvmStatic
    fun <T> putArgument(classType: Class<T>, bundle: Bundle, value: T?, argName: String) {
        classType.putArg(bundle, value, argName)
    }
}
