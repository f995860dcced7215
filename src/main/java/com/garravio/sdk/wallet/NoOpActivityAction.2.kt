package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/** No-op activity action. */
internal object NoOpActivityAction : (FragmentActivity) -> Unit {
    /**
     * Does nothing, for callers that need an action but no response.
     */
    override fun invoke(activity: FragmentActivity) = Unit
}
