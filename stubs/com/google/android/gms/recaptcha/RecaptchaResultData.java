// Stand-in for reCAPTCHA (com.google.android.gms:play-services-recaptcha, not served here):
// the result type of execute (the stand-in never produces one).
package com.google.android.gms.recaptcha;

public final class RecaptchaResultData {
    private final String tokenResult;

    private RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
