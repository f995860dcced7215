/*
 * Runs block and routes any Throwable, cancellation included, to the optional ApiErrorHandler
 * report and then to onError; onFinally runs once afterwards, and if reporting or onError throws,
 * onFinally runs before that error is rethrown.
 */
package com.torlanix.base.utils

import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.CoroutineScope

@JvmSynthetic
@PublishedApi
internal suspend inline fun CoroutineScope.launchExBlock(
    block: suspend CoroutineScope.() -> Unit,
    reportErrors: Boolean,
    onError: CoroutineScope.(Throwable) -> Unit,
    onFinally: CoroutineScope.() -> Unit,
) {
    try {
        block()
    } catch (e: Throwable) {
        try {
            if (reportErrors) {
                ApiErrorHandler.handleError(e)
            }
            onError(e)
        } catch (expectedError: Throwable) {
            onFinally()
            throw expectedError
        }
    }
    onFinally()
}
