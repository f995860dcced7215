/*
 * Forwards a back press to the activity's OnBackPressedDispatcher, so registered callbacks handle
 * it first.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

object DispatcherBackPressAction : ((FragmentActivity) -> Unit) {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
