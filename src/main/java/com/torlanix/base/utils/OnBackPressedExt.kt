package com.torlanix.base.utils

import androidx.activity.ComponentActivity
import com.torlanix.base.backpressed.EnhancedBackPressedCallback

/**
 * Registers [onBackPressed] with the activity's back dispatcher, tied to its lifecycle; the callback
 * decides whether to pass the press on ([EnhancedBackPressedCallback.dispatchBackPress]).
 */
internal fun ComponentActivity.addOnBackPressedCallback(
    onBackPressed: (EnhancedBackPressedCallback) -> Unit,
): EnhancedBackPressedCallback {
    val callback = EnhancedBackPressedCallback(
        onBackPressedDispatcher = onBackPressedDispatcher,
        callback = { onBackPressed(this) },
    )
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
