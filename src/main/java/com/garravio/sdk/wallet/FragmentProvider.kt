package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment

/**
 * Provides the owning fragment instance for ViewModel lookup.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
