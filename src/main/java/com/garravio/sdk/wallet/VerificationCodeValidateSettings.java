/*
 * Verification code rules read by Moshi through the @Json names, holding five int settings, with
 * toString, equals and hashCode all covering the same five fields in declaration order so matching
 * values compare equal and hash alike.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VerificationCodeValidateSettings {


    @Json(name = "characterNumbers")
    public int characterNumbers;

    @Json(name = "resendWindowSeconds")
    public int resendWindowSeconds;

    @Json(name = "validDurationMinutes")
    public int validDurationMinutes;

    @Json(name = "sendLimitPerDay")
    public int sendLimitPerDay;

    @Json(name = "retryLimit")
    public int retryLimit;

    @NotNull
    public final String toString() {
        return "VerificationCodeValidateSettings(characterNumbers=" + this.characterNumbers + ", resendWindowSeconds=" + this.resendWindowSeconds + ", validDurationMinutes=" + this.validDurationMinutes + ", sendLimitPerDay=" + this.sendLimitPerDay + ", retryLimit=" + this.retryLimit + ")";
    }

    /**
     * Checks each int field in declaration order and returns false at the first mismatch; null or
     * any object that is not a VerificationCodeValidateSettings is unequal.
     */
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerificationCodeValidateSettings)) {
            return false;
        }
        VerificationCodeValidateSettings verificationCodeValidateSettings = (VerificationCodeValidateSettings) obj;
        if (this.characterNumbers != verificationCodeValidateSettings.characterNumbers) {
            return false;
        }
        if (this.resendWindowSeconds != verificationCodeValidateSettings.resendWindowSeconds) {
            return false;
        }
        if (this.validDurationMinutes != verificationCodeValidateSettings.validDurationMinutes) {
            return false;
        }
        if (this.sendLimitPerDay != verificationCodeValidateSettings.sendLimitPerDay) {
            return false;
        }
        return this.retryLimit == verificationCodeValidateSettings.retryLimit;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a characterNumbers of 6 starts the chain
        // at 6 * 31 = 186.
        int combineHash = Integer.hashCode(this.characterNumbers) * 31;
        int resendWindow = this.resendWindowSeconds;
        // HashCombiner folds in the resend window, valid duration and send limit one after
        // another, each with multiplier 31.
        int combineHash2 = HashCombiner.combineHash(resendWindow, combineHash, 31);
        int validDuration = this.validDurationMinutes;
        int combineHash3 = HashCombiner.combineHash(validDuration, combineHash2, 31);
        int sendLimitHash = HashCombiner.combineHash(this.sendLimitPerDay, combineHash3, 31);
        // retryLimit is added last without multiplying, so two objects differing only by 1 in
        // retryLimit get hashes that differ by exactly 1.
        return Integer.hashCode(this.retryLimit) + sendLimitHash;
    }
}
