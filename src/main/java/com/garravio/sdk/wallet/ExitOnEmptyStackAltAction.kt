package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** Exit the activity when there is no backstack (alternate). */
internal object ExitOnEmptyStackAltAction : (FragmentActivity) -> Unit {
    /**
     * Same empty back stack check as ExitOnEmptyStackAction, as a separate object.
     */
    override fun invoke(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.setResultAndFinish()
        }
    }
}
