// Stand-in for reCAPTCHA (com.google.android.gms:play-services-recaptcha, not served here):
// the handle type that init would give.
package com.google.android.gms.recaptcha;

public interface RecaptchaHandle {
}
