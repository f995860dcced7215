package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** Exit the activity when there is no backstack. */
internal object ExitOnEmptyStackAction : (FragmentActivity) -> Unit {
    /**
     * Finishes only when the back stack is empty, so pending fragments still get the back press.
     */
    override fun invoke(activity: FragmentActivity) {
        if (activity.supportFragmentManager.backStackEntryCount <= 0) {
            activity.setResultAndFinish()
        }
    }
}
