package com.garravio.sdk.wallet

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

/**
 * Biometric authentication backed by a cipher, holding a secret and its IV.
 *
 */
internal interface CryptoAuthenticator {

    companion object Companion {

        /**
         * The returned authenticator is already initialised with the activity, so callers need no
         * separate init step.
         */
        fun create(
            activity: FragmentActivity,
            uuid: String
        ): CryptoAuthenticator {
            // BiometricAuthenticator is spec to the uuid
            return BiometricAuthenticator(uuid).apply {
                // init runs before the instance is handed out, so every created authenticator has
                // been bound to an activity.
                init(activity)
            }
        }

    }

    fun cancel()

    val promptState: BiometricStatus

    /**
     * Results come back only through the three callbacks.
     */
    fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        onError: (AuthResult) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
    )

    /**
     * A null IV is accepted, like a null secret.
     */
    var iv: ByteArray?

    var secret: ByteArray?
}
