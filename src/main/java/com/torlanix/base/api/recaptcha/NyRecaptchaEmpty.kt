package com.torlanix.base.api.recaptcha

import android.app.Activity

/** Used while reCAPTCHA is off for the shop: every request gets an empty token. */
internal class NyRecaptchaEmpty : NyRecaptcha {
    override fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        onSuccess("")
    }

    override fun initialize(activity: Activity) {
    }

    override fun close() {
    }
}
