// Stand-in for reCAPTCHA (com.google.android.gms:play-services-recaptcha, not served here):
// the action that a token would be requested for.
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
    private final RecaptchaActionType action;

    public RecaptchaAction(RecaptchaActionType action) {
        this.action = action;
    }

    public RecaptchaActionType getAction() {
        return action;
    }
}
