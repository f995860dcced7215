/*
 * Stores a password under a biometric-gated cipher key and reads it back later. startWith encrypts
 * the password once the user authenticates and keeps the ciphertext and the cipher IV on
 * biometricHelper. start reads both back, builds a decrypt cipher from the IV, and returns the
 * UTF-8 password after authentication. This means start can only decrypt after an earlier
 * startWith has succeeded. When the key is not Valid, or authentication succeeds but reports an
 * error, the caller receives ResetBiometrics.
 */
package com.garravio.sdk.wallet

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

internal class BiometricGatewayImpl(activity: FragmentActivity, uuid: String) :
    BiometricGateway {

    /**
     * Reports the key status through getSpec, hands out encrypt (getCipher) or IV-based decrypt
     * (initCipher) ciphers, and clear drops the key.
     */
    private val keyManager = CipherProvider.factory.createProvider()
    /**
     * Holds the prompt state and the persisted iv and secret that connect startWith to start.
     */
    private val biometricHelper = CryptoAuthenticator.create(activity, uuid)

    override fun dismiss() {
        biometricHelper.cancel()
    }

    override val status: BiometricStatus get() = biometricHelper.promptState

    /**
     * False only when promptState is DeviceNotSupported; every other state, including
     * NeedUserSetting, counts as active.
     */
    override val isActive: Boolean get() {
        return when (biometricHelper.promptState) {
            BiometricStatus.DeviceNotSupported -> false
            else -> true
        }
    }

    override val isCompleted: Boolean get() = biometricHelper.promptState == BiometricStatus.Success

    override val isCancelled: Boolean get() {
        return biometricHelper.iv != null
    }

    override val isReady: Boolean get() {
        return when (biometricHelper.promptState) {
            BiometricStatus.DeviceNotSupported, BiometricStatus.NeedUserSetting -> true
            else -> false
        }
    }

    override fun start(
        fragment: Fragment,
        onResult: (BiometricResult) -> Unit,
        onSucceed: (String) -> Unit
    ) {
        // Decryption is attempted only with a Valid key; any other status cancels the prompt and
        // asks the caller to reset biometrics.
        if (keyManager.getSpec() == KeyStatus.Valid) {
            val encryptedInfo: ByteArray? = biometricHelper.iv
            val encryptedData: ByteArray? = biometricHelper.secret

            // Both values are written by a successful startWith; if either is null, start shows no
            // prompt and invokes neither callback.
            if (encryptedData != null && encryptedInfo != null) {
                // The IV initialises the cipher, the stored ciphertext is what gets decrypted
                biometricHelper.authenticate(
                    fragment = fragment,
                    cipher = keyManager.initCipher(encryptedInfo),
                    onError = { onResult.invoke(BiometricResult.fromAuthResult(it)) },
                    onSucceedButError = {
                        biometricHelper.cancel()
                        keyManager.clear()
                        onResult.invoke(BiometricResult.ResetBiometrics)
                    },
                    onSucceed = { cryptoObject: BiometricPrompt.CryptoObject ->
                        cryptoObject.cipher?.let { cipher: Cipher ->
                            cipher.doFinal(encryptedData)?.let { password ->
                                onSucceed(password.toString(Charsets.UTF_8))
                            }
                        }
                    }
                )
            }

        } else {
            biometricHelper.cancel()
            onResult.invoke(BiometricResult.ResetBiometrics)
        }
    }

    override fun startWith(
        fragment: Fragment,
        password: String,
        onResult: (BiometricResult) -> Unit
    ) {
        // Only Valid opens the prompt; the two invalidation statuses report ResetBiometrics, and
        // any other status produces no callback.
        when (keyManager.getSpec()) {
            KeyStatus.KeyPermanentlyInvalidated, KeyStatus.InvalidAlgorithmParameter -> {
                onResult.invoke(BiometricResult.ResetBiometrics)
            }

            KeyStatus.Valid -> {
                biometricHelper.authenticate(
                    fragment = fragment,
                    cipher = keyManager.getCipher(),
                    onError = { onResult.invoke(BiometricResult.fromAuthResult(it)) },
                    onSucceedButError = {
                        keyManager.clear()
                        onResult.invoke(BiometricResult.ResetBiometrics)
                    },
                    onSucceed = { authenticateResult ->
                        authenticateResult.cipher?.let { cipher: Cipher ->

                            cipher.doFinal(password.toByteArray(Charsets.UTF_8))?.let {
                                // doFinal on the encrypt cipher yields the ciphertext that start
                                // later decrypts.
                                biometricHelper.secret = it
                            }
                            // The IV is read from the same cipher that produced the stored
                            // ciphertext, so start can rebuild the matching decrypt cipher.
                            biometricHelper.iv = cipher.iv
                            // Success is reported only when the returned crypto object carries a
                            // cipher.
                            onResult.invoke(BiometricResult.Success)
                        }
                    }
                )
            }

            else -> {}
        }
    }
}
