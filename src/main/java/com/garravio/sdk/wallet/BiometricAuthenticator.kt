/*
 * Wraps BiometricPrompt for strong biometrics and keeps an iv and a secret byte array,
 * Base64-encoded, in a private SharedPreferences file tied to uuid. init must run first. It builds
 * the prompt info, executor and preferences, and records the device capability in status. Before
 * init, promptState, iv and secret throw IllegalArgumentException, and authenticate fails on the
 * uninitialized lateinit executor. authenticate shows the prompt with the caller's Cipher only
 * when status is Success, and BiometricAuthCallback delivers the outcome.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricAuthenticator(private val uuid: String) :
    CryptoAuthenticator {
    /**
     * an arguments for biometrics.
     */
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var biometricManager: BiometricManager
    private lateinit var executor: Executor
    private var preferences: SharedPreferences? = null
    private var status: BiometricStatus? = null

    /**
     * status is null until init assigns it. It also stays null if canAuthenticate returns a code
     * that init's when does not list.
     */
    override val promptState get() =
        status
        // it may be null when first entered.
        ?: throw IllegalArgumentException(
            "biometrics should be init first!"
        )

    /**
     * Assigning null is ignored, so a single value can be replaced but not removed; cancel clears
     * both.
     */
    override var iv: ByteArray?
        set(value) {
            if (value != null) {
                saveBytes("bio.k1", value)
            }
        }
        get() = loadBytes("bio.k1")

    override var secret: ByteArray?
        set(value) {
            if (value != null) {
                saveBytes("bio.k2", value)
            }
        }
        get() = loadBytes("bio.k2")

    private fun saveBytes(key: String, bytes: ByteArray?) {
        val pref = preferences ?: throw IllegalArgumentException("did you init Biometrics yet?")
        // Base64.DEFAULT inserts line breaks into the text, and loadBytes decodes with the same
        // flag so the bytes round-trip.
        pref.edit().putString(key, Base64.encodeToString(bytes, Base64.DEFAULT)).apply()
    }

    override fun cancel() {
        // Wipes every entry in this uuid's file, including iv and secret. Before init, preferences
        // is null and the call does nothing.
        preferences?.edit()?.clear()?.apply()
    }

    private fun loadBytes(keyString: String): ByteArray? {
        val pref = preferences ?: throw IllegalArgumentException("did you Biometrics yet?")
        val value = pref.getString(keyString, null)
        return if (value != null) {
            Base64.decode(value, Base64.DEFAULT)
        } else null
    }

    override fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        onError: (AuthResult) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
    ) {
        val biometricPrompt = BiometricPrompt(
            fragment,
            executor,
            BiometricAuthCallback(onSucceed, onSucceedButError, onError)
        )

        // For any other status the prompt is built but never shown, and none of the three lambdas
        // is invoked.
        if (status == BiometricStatus.Success) {
            biometricPrompt.authenticate(
                promptInfo,
                BiometricPrompt.CryptoObject(cipher)
            )
        }
    }

    fun init(fragmentActivity: FragmentActivity) {
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.biometrics_prompt_title))
            .setNegativeButtonText(fragmentActivity.getString(R.string.cancel))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()

        biometricManager = BiometricManager.from(fragmentActivity.applicationContext)
        // The main executor makes the callback lambdas run on the main thread.
        executor = ContextCompat.getMainExecutor(fragmentActivity)

        // The file name embeds uuid, so authenticators with different uuids keep separate iv and
        // secret values.
        preferences = fragmentActivity.applicationContext
            .getSharedPreferences("payment.sdk.bios-$uuid", Context.MODE_PRIVATE)

        // For example, BIOMETRIC_ERROR_NONE_ENROLLED sets NeedUserSetting, which promptState then
        // reports.
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                status = BiometricStatus.Success

            BiometricManager.BIOMETRIC_STATUS_UNKNOWN,
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                status = BiometricStatus.NeedUserSetting

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                status = BiometricStatus.TemporaryError

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED ->
                status = BiometricStatus.DeviceNotSupported
        }
    }
}
