/*
 * Declares the contract for running a biometric prompt from a fragment and tracking its state,
 * with a factory that binds one implementation to an activity and a uuid.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface BiometricGateway {
    val status: BiometricStatus
    val isReady: Boolean
    val isActive: Boolean
    val isCompleted: Boolean
    val isCancelled: Boolean

    /**
     * Unlike startWith, takes a second callback that receives a String besides the
     * BiometricResult.
     */
    fun start(
        fragment: Fragment,
        onResult: (BiometricResult) -> Unit,
        onSucceed: (String) -> Unit
    )

    /**
     * Encrypts and stores the password after a biometric prompt, reporting only the result.
     */
    fun startWith(
        fragment: Fragment,
        password: String,
        onResult: (BiometricResult) -> Unit
    )

    fun dismiss()

    companion object Factory {
        fun create(activity: FragmentActivity, uuid: String): BiometricGateway {
            return BiometricGatewayImpl(activity, uuid)
        }
    }
}
