package com.torlanix.base.api.recaptcha

import android.app.Activity

/** reCAPTCHA for the login checks: a token per request, tied to an activity between initialize and close. */
interface NyRecaptcha {
    fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit)
    fun initialize(activity: Activity)
    fun close()
}
