/*
 * A no-op activity action for places that need a (FragmentActivity) -> Unit.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

object IgnoreActivity : ((FragmentActivity) -> Unit) {
    override fun invoke(it: FragmentActivity) {
    }
}
