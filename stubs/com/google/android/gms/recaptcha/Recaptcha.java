// Stand-in for reCAPTCHA (com.google.android.gms:play-services-recaptcha, not served here).
// No verification service can be reached: every client call fails as "service unavailable",
// so the app's own "not initialized" and error paths run and no token is ever produced.
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
