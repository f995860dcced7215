package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** Forward back press handling to the dispatcher. */
internal object BackPressFallbackAction : (FragmentActivity) -> Unit {
    /**
     * Same dispatcher path as BackPressAction, kept as a separate object.
     */
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
