/*
 * Shows a dialog fragment, catching the IllegalStateException that show can throw and logging it
 * through LogDispatcher instead of letting it propagate.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

internal fun DialogFragment.showSafely(
    manager: FragmentManager,
    tag: String?,
) {
    try {
        show(manager, tag)
    } catch (e: IllegalStateException) {
        LogDispatcher.dispatch(
            DialogTryShowException(
                e
            )
        )
        e.printStackTrace()
    }
}
