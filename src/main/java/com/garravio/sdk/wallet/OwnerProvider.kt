/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared by every fragment in that
 * activity.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@JvmInline
internal value class OwnerProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
