/*
 * Runs a lambda and turns a NoClassDefFoundError into a null result, except in debug mode, where
 * it throws IllegalArgumentException instead.
 */
package com.torlanix.base.utils

import com.torlanix.base.config.NyConfigV2

open class PartialImplementService {

    fun <T> invokeOptional(field: () -> T): T? {
        return try {
            field()
        } catch (e: NoClassDefFoundError) {
            if (NyConfigV2.isDebug) {
                throw IllegalArgumentException("Related classes or function is not imported ")
            } else {
                null
            }
        }
    }
}
