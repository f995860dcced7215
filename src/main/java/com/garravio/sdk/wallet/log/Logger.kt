/*
 * Declares a single callback that takes a Throwable to be logged.
 */
package com.garravio.sdk.wallet.log

interface Logger {
    fun log(throwable: Throwable)
}
