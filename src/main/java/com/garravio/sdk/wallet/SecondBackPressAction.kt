/*
 * Invoked with an activity, sends a back press through its dispatcher, with the same body as
 * BackPressAction.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

object SecondBackPressAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
