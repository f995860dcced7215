package com.garravio.sdk.wallet

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.fragment.app.FragmentTransaction

/** Fragment transition animation resources. */
@PublishedApi
internal data class FragmentAnimation(
    @AnimRes @AnimatorRes val enter: Int = -1,
    @AnimRes @AnimatorRes val exit: Int = -1,
    @AnimRes @AnimatorRes val popEnter: Int = -1,
    @AnimRes @AnimatorRes val popExit: Int = -1
) {
    /** Whether any custom animations are configured. */
    fun hasAnimations(): Boolean {
        // -1 marks an unset slot, so an instance built from defaults alone reports no animations.
        return enter != -1 || exit != -1 || popEnter != -1 || popExit != -1
    }

    /** Apply animations to the transaction when available. */
    fun applyAnimations(transaction: FragmentTransaction) {
        // Only when at least one is set; unset slots are passed as 0, meaning no animation.
        if (hasAnimations()) {
            transaction.setCustomAnimations(
                if (enter != -1) enter else 0,
                if (exit != -1) exit else 0,
                if (popEnter != -1) popEnter else 0,
                if (popExit != -1) popExit else 0
            )
        }
    }
}
