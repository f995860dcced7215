package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** Finish with the initial fail result. */
internal object InitialFailAction : (FragmentActivity) -> Unit {
    /**
     * Finishes immediately with the initial fail result, whatever the back stack holds.
     */
    override fun invoke(activity: FragmentActivity) {
        activity.setResultAndFinish(ErrorMessageMapper.InitialFail)
    }
}
