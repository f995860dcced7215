package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** Finish with the duplicated login result. */
internal object DuplicatedLoginAction : (FragmentActivity) -> Unit {
    /**
     * Finishes immediately with the duplicated login result, regardless of back stack.
     */
    override fun invoke(activity: FragmentActivity) {
        activity.setResultAndFinish(ErrorMessageMapper.DuplicatedLogin)
    }
}
