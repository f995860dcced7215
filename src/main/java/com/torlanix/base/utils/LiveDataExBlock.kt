/*
 * Runs block with the LiveData scope as receiver and sends any Throwable to the optional
 * ApiErrorHandler report, then onError; onFinally follows once, and runs before rethrowing if
 * reporting or onError fails.
 */
package com.torlanix.base.utils

import androidx.lifecycle.LiveDataScope
import com.torlanix.base.retrofit.ApiErrorHandler

@JvmSynthetic
@PublishedApi
internal suspend inline fun LiveDataScope<Any?>.liveDataExBlock(
    block: suspend LiveDataScope<Any?>.() -> Unit,
    reportErrors: Boolean,
    onError: (Throwable) -> Unit,
    onFinally: () -> Unit,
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
