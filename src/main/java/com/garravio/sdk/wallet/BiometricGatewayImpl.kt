package com.garravio.sdk.wallet

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.crypto.Cipher

/**
 * Bridges the Keystore cipher and the biometric prompt to save and recover a password in encrypted
 * form.
 */
internal class BiometricGatewayImpl(activity: FragmentActivity, uuid: String) :
    WalletLauncher3 {

    private val keyManager = CipherProvider.create()
    private val biometricHelper = CryptoAuthenticator.create(activity, uuid)

    override fun dismiss() {
        biometricHelper.cancel()
    }

    override fun getStatus(): BiometricStatus = biometricHelper.getPromptState()

    override fun isActive(): Boolean {
        return when (biometricHelper.getPromptState()) {
            BiometricStatus.DeviceNotSupported -> false
            else -> true
        }
    }

    override fun isCompleted(): Boolean = biometricHelper.getPromptState() == BiometricStatus.Success

    override fun isCancelled(): Boolean {
        // True whenever a stored IV exists, so it tracks saved encrypted data rather than the
        // prompt outcome.
        return biometricHelper.getIv() != null
    }

    override fun isReady(): Boolean {
        return when (biometricHelper.getPromptState()) {
            // True only for the two states where the device cannot or will not authenticate yet.
            BiometricStatus.DeviceNotSupported, BiometricStatus.NeedUserSetting -> true
            else -> false
        }
    }

    override fun start(
        fragment: Fragment,
        onResult: (BiometricResult) -> Unit,
        onSucceed: (String) -> Unit
    ) {
        // Decryption needs a valid key plus both stored values. With a valid key but either value
        // missing, nothing is invoked.
        if (keyManager.getSpec() == KeyStatus.Valid) {
            val encryptedInfo: ByteArray? = biometricHelper.getIv()
            val encryptedData: ByteArray? = biometricHelper.getSecret()

            // Both byte arrays come from an earlier startWith: the IV and the ciphertext.
            if (encryptedData != null && encryptedInfo != null) {
                // encryptedData initialises the cipher, encryptedInfo is what gets decrypted
                biometricHelper.authenticate(
                    fragment = fragment,
                    cipher = keyManager.initCipher(encryptedData),
                    onError = { onResult.invoke(BiometricResult.fromAuthResult(it)) },
                    onKeyExpired = {
                        biometricHelper.cancel()
                        keyManager.clear()
                        onResult.invoke(BiometricResult.ResetBiometrics)
                    },
                    onAuthenticated = { cryptoObject: BiometricPrompt.CryptoObject ->
                        cryptoObject.cipher?.let { cipher: Cipher ->
                            cipher.doFinal(encryptedInfo)?.let { password ->
                                onSucceed(password.toString(Charsets.UTF_8))
                            }
                        }
                    }
                )
            }

        } else {
            // A key that is not valid can no longer decrypt the stored secret, so the caller must
            // re-enroll biometrics.
            biometricHelper.cancel()
            onResult.invoke(BiometricResult.ResetBiometrics)
        }
    }

    override fun startWith(
        fragment: Fragment,
        password: String,
        onResult: (BiometricResult) -> Unit
    ) {
        // Other key states fall through silently without calling onResult.
        when (keyManager.getSpec()) {
            KeyStatus.KeyPermanentlyInvalidated, KeyStatus.InvalidAlgorithmParameter -> {
                onResult.invoke(BiometricResult.ResetBiometrics)
            }

            KeyStatus.Valid -> {
                // Encrypts the password only after the user authenticates, because the cipher is
                // released through the CryptoObject.
                biometricHelper.authenticate(
                    fragment = fragment,
                    cipher = keyManager.getCipher(),
                    onError = { onResult.invoke(BiometricResult.fromAuthResult(it)) },
                    onKeyExpired = {
                        keyManager.clear()
                        onResult.invoke(BiometricResult.ResetBiometrics)
                    },
                    onAuthenticated = { authenticateResult ->
                        authenticateResult.cipher?.let { cipher: Cipher ->

                            cipher.doFinal(password.toByteArray(Charsets.UTF_8))?.let {
                                // The ciphertext and IV are stored separately, and start later
                                // needs both to rebuild the decrypt cipher.
                                biometricHelper.setSecret(it)
                            }
                            biometricHelper.setIv(cipher.iv)
                            // Success is reported only when the authenticated cipher is present.
                            // Otherwise onResult is never called.
                            onResult.invoke(BiometricResult.Success)
                        }
                    }
                )
            }

            else -> {}
        }
    }
}
