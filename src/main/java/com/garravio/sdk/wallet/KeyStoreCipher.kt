/*
 * Supplies AES/CBC ciphers backed by one Android Keystore key, which is created the first time it
 * is needed. getCipher encrypts with an IV the provider picks itself, and initCipher decrypts with
 * the IV the caller saved from that encryption. getSpec tests the key by building an encrypting
 * cipher. If the key was permanently invalidated, getSpec deletes it, so the next getSecretKey
 * call generates a new key.
 */
package com.garravio.sdk.wallet

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties

import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeyStoreCipher : CipherProvider {
    companion object {
        private const val KEY_NAME = "91payment"
        private const val ANDROID_STORE = "AndroidKeyStore"
        private const val KEY_TYPE = "AES"
        private const val PADDING_TYPE = "AES/CBC/PKCS7Padding"
    }

    /**
     * The iv must be the one read from the encrypting cipher, because CBC can only decrypt with
     * the same IV.
     */
    override fun initCipher(iv: ByteArray): Cipher {
        val cipher = Cipher.getInstance(PADDING_TYPE)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getSecretKey(),
            IvParameterSpec(iv)
        )
        return cipher
    }

    override fun getCipher(): Cipher {
        val cipher = Cipher.getInstance(PADDING_TYPE)
        // No IV is given, so the provider creates one, and callers must keep cipher.iv to decrypt
        // later.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        return cipher
    }

    override fun getSpec(): KeyStatus {
        try {
            getCipher()
        } catch (e: KeyPermanentlyInvalidatedException) {
            clear()
            return KeyStatus.KeyPermanentlyInvalidated
        } catch (e: InvalidAlgorithmParameterException) {
            return KeyStatus.InvalidAlgorithmParameter
        }

        return KeyStatus.Valid
    }

    fun createKey() {
        // The key needs user authentication before use and becomes permanently invalid when new
        // biometrics are enrolled, which is the case getSpec detects.
        val keyGenParameterSpec = KeyGenParameterSpec
            .Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true)
            .setInvalidatedByBiometricEnrollment(true)
            .build()

        val keyGenerator = KeyGenerator.getInstance(KEY_TYPE, ANDROID_STORE)
        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
    }

    fun getSecretKey(): SecretKey {
        val keystore = KeyStore.getInstance(ANDROID_STORE)
        // The Keystore must be loaded before its aliases can be checked or read.
        keystore.load(null)
        if (!keystore.containsAlias(KEY_NAME)) {
            createKey()
        }
        return keystore.getKey(KEY_NAME, null) as SecretKey
    }

    override fun clear() {
        val keyStore = KeyStore.getInstance(ANDROID_STORE)
        keyStore.load(null)
        keyStore.deleteEntry(KEY_NAME)
    }
}
