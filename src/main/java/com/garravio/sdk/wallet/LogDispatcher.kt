/*
 * Process-wide registry that hands each dispatched throwable to every registered Logger.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.log.Logger

object LogDispatcher {
    val loggers = mutableSetOf<Logger>()

    fun dispatch(throwable: Throwable) {
        loggers.forEach {
            it.log(throwable)
        }
    }
}
