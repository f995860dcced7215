/*
 * Contract the key-in UI uses to read event and loading state and to forward events, refreshes and
 * code submissions; every action defaults to a no-op.
 */
package com.torlanix.module.coupon.uiv2.main.keyin

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

interface CouponKeyInController {
    val eventState: State<CouponKeyInEvent>
    val loadingState: State<Boolean>

    fun handleEvent(event: CouponKeyInEvent) {}

    fun refresh() {}

    fun submitCode(code: String) {}

    companion object {
        /**
         * Its states start as Nothing and false, and nothing ever changes them because all of its
         * actions stay no-ops.
         */
        val empty: CouponKeyInController = object : CouponKeyInController {
            override val eventState = mutableStateOf(CouponKeyInEvent.Nothing)
            override val loadingState = mutableStateOf(false)
        }
    }
}
