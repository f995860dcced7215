package com.torlanix.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts a child coroutine running block; a failure is reported (when reportErrors) and handed to
// onError, and onFinally runs once on every path. Same steps as launchExWhenState3.
@JvmSynthetic
inline fun CoroutineScope.launchEx(
    reportErrors: Boolean = true,
    crossinline onError: (CoroutineScope, Throwable) -> Unit = { _, _ -> },
    crossinline onFinally: CoroutineScope.() -> Unit = {},
    crossinline block: suspend CoroutineScope.() -> Unit,
) {
    launch(
        block = {
            launchExBlock(block, reportErrors, { onError(this, it) }, onFinally)
        }
    )
}
