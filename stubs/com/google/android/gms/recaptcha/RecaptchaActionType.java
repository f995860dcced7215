// Stand-in for reCAPTCHA (com.google.android.gms:play-services-recaptcha, not served here):
// the name of an action.
package com.google.android.gms.recaptcha;

public final class RecaptchaActionType {
    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
