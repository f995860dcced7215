/*
 * Lazily builds one NyRecaptcha per client and exposes its callback-based token request as a
 * suspend function or an RxJava Flowable. The implementation is chosen on first access:
 * NyRecaptchaImp when the local config is enabled, its key is non-blank and the remote config flag
 * is on, otherwise NyRecaptchaEmpty. Call initialize with an Activity before requesting tokens.
 */
package com.torlanix.base.api.recaptcha

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ReCaptchaConfig
import com.torlanix.base.config.remoteconfig.RemoteConfigMap
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class NyRecaptchaClient {

    /**
     * Because the value is lazy, the config is read only once, and later config changes never swap
     * the instance; close() or initialize() also create it if nothing else has.
     */
    private val recaptcha = lazy { createRecaptcha() }

    fun getRecaptcha(): NyRecaptcha = recaptcha.value

    fun close() {
        getRecaptcha().close()
    }

    /**
     * The coroutine stays suspended until a callback fires, then either resumes with the token or
     * throws the reported exception.
     */
    suspend fun getToken(): String = suspendCoroutine {
        getRecaptcha().requestToken(
            onSuccess = { token ->
                it.resume(token)
            },
            onError = { error ->
                it.resumeWithException(error)
            }
        )
    }

    /**
     * Each subscription runs create again and so issues its own token request; a success emits the
     * token and completes the stream.
     */
    fun tokenFlow(): Flowable<String> = Flowable.create({ emitter ->
        getRecaptcha().requestToken(
            {
                emitter.onNext(it)
                emitter.onComplete()
            },
            {
                emitter.onError(it)
            }
        )
    }, BackpressureStrategy.BUFFER)

    fun initialize(activity: Activity) {
        getRecaptcha().initialize(activity)
    }

    private fun createRecaptcha(): NyRecaptcha {
        val nyConfig = NyConfigV2

        return if (isEnabled(nyConfig.getReCaptchaConfig(), nyConfig.getRemoteConfigMap())) {
            NyRecaptchaImp(apiKey = nyConfig.getReCaptchaConfig().apiKey!!)
        } else {
            NyRecaptchaEmpty()
        }
    }

    @VisibleForTesting
    internal fun isValidKey(apiKey: String?): Boolean {
        // A key passes only if it is non-null and has at least one non-whitespace character, so "
        // " is rejected.
        return apiKey != null && !apiKey.isBlank() && apiKey.isNotEmpty()
    }

    fun isEnabled(reCaptchaConfig: ReCaptchaConfig, bffConfig: RemoteConfigMap): Boolean {
        // isEnable is compared with true, so a null flag counts as disabled.
        return reCaptchaConfig.isEnable == true &&
            isValidKey(reCaptchaConfig.apiKey) &&
            bffConfig.isRecaptchaEnabled
    }
}
