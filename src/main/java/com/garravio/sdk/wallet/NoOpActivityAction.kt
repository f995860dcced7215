/*
 * Activity action that does nothing when invoked.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal object NoOpActivityAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
    }
}
