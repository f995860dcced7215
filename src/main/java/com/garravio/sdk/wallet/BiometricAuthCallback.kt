/*
 * Turns BiometricPrompt authentication outcomes into calls on three caller-supplied lambdas. Error
 * codes are grouped into AuthResult categories and passed to onError. A success hands the prompt's
 * CryptoObject to onSucceed, and any exception that onSucceed throws is caught and sent to
 * onSucceedButError instead.
 */
package com.garravio.sdk.wallet

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(
    private val onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
    private val onSucceedButError: (Exception) -> Unit,
    private val onError: (AuthResult) -> Unit
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)

        // Each listed code maps to exactly one category. For example, ERROR_TIMEOUT gives
        // AuthResult.Current and ERROR_NEGATIVE_BUTTON gives Cancel.
        val result =  when(errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE,
            BiometricPrompt.ERROR_NO_SPACE,
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_VENDOR,
            BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                AuthResult.Permanent
            }
            BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
            BiometricPrompt.ERROR_TIMEOUT -> {
                AuthResult.Current
            }
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                AuthResult.Lockout
            }
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                AuthResult.Cancel
            }
            BiometricPrompt.ERROR_NO_BIOMETRICS,
            BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                AuthResult.UserSettings
            }
            else -> return
        }
        onError(result)
    }

    /**
     * A rejected attempt only reaches the base class, so no caller lambda runs for it.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        try {
            // If the result carries no CryptoObject, neither success lambda is called.
            result.cryptoObject?.also(onSucceed)
        } catch (e: Exception) {
            onSucceedButError(e)
        }
    }
}
