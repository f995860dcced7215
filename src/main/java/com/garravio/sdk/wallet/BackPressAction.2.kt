package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** Trigger the back press dispatcher. */
internal object BackPressAction : (FragmentActivity) -> Unit {
    /**
     * Routes through the dispatcher so registered back callbacks still run.
     */
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
