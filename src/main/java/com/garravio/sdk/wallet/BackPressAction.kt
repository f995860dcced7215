/*
 * Invoked with an activity, sends a back press through its back-press dispatcher.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

object BackPressAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
