/*
 * Wraps the Play services reCAPTCHA client. initialize stores the Activity and asynchronously
 * obtains a handle for the API key. requestToken runs a "login" action with that handle and
 * reports the result through callbacks. close releases the handle and clears both fields.
 * Listeners are registered with the Activity, so they are removed when it stops.
 */
package com.torlanix.base.api.recaptcha

import android.app.Activity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

/**
 * A Recaptcha Wrapper for implementation.
 */
internal class NyRecaptchaImp(
    private val apiKey: String
) : NyRecaptcha {
    private var activity: Activity? = null
    private var handle: RecaptchaHandle? = null

    override fun requestToken(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // A local copy lets the null check smart-cast for the calls below.
        val activity = activity

        if (activity == null) {
            onError(Exception("NyRecaptcha has not been initialized!"))
            return
        }

        // handle is set only by init's success listener, so a request made right after initialize,
        // before init completes, ends here.
        if (handle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
            return
        }

        Recaptcha.getClient(activity)
            .execute(
                handle!!,
                RecaptchaAction(RecaptchaActionType("login"))
            )
            .addOnSuccessListener(
                activity,
                { recaptchaTokenResponse ->
                    val token = recaptchaTokenResponse.tokenResult
                    onSuccess(token)
                }
            )
            .addOnFailureListener(
                activity,
                {
                    onError(it)
                }
            )
    }

    override fun initialize(activity: Activity) {
        this.activity = activity

        // A failed init registers no listener and leaves handle null, so every later request
        // reports an error.
        Recaptcha.getClient(activity)
            .init(apiKey)
            .addOnSuccessListener(
                activity,
                { recaptchaHandle ->
                    handle = recaptchaHandle
                }
            )
    }

    override fun close() {
        val activity = activity
        if (handle != null && activity != null) {
            Recaptcha.getClient(activity).close(handle!!)
        }
        this.activity = null
        handle = null
    }
}
