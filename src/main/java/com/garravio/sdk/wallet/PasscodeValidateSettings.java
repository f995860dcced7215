/*
 * Passcode validation rules read by Moshi through the @Json names, with toString, equals and
 * hashCode all covering the same five fields in declaration order, so two instances with matching
 * values are equal and hash alike.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class PasscodeValidateSettings {

    @Json(name = "allowDuplicatedNumbers")
    public boolean allowDuplicatedNumbers;

    @Json(name = "allowConsecutiveNumbers")
    public boolean allowConsecutiveNumbers;

    @Json(name = "allowSameWithCellPhone")
    public boolean allowSameWithCellPhone;

    @Json(name = "forbidSamePasscodeTimes")
    public int forbidSamePasscodeTimes;

    @Json(name = "retryLimit")
    public int retryLimit;

    @NotNull
    public final String toString() {
        return "PasscodeValidateSettings(allowDuplicatedNumbers=" + this.allowDuplicatedNumbers + ", allowConsecutiveNumbers=" + this.allowConsecutiveNumbers + ", allowSameWithCellPhone=" + this.allowSameWithCellPhone + ", forbidSamePasscodeTimes=" + this.forbidSamePasscodeTimes + ", retryLimit=" + this.retryLimit + ")";
    }

    /**
     * Checks each of the five fields in order and returns false at the first mismatch; null or any
     * object that is not a PasscodeValidateSettings is unequal.
     */
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasscodeValidateSettings)) {
            return false;
        }
        PasscodeValidateSettings that = (PasscodeValidateSettings) obj;
        if (this.allowDuplicatedNumbers != that.allowDuplicatedNumbers) {
            return false;
        }
        if (this.allowConsecutiveNumbers != that.allowConsecutiveNumbers) {
            return false;
        }
        if (this.allowSameWithCellPhone != that.allowSameWithCellPhone) {
            return false;
        }
        if (this.forbidSamePasscodeTimes != that.forbidSamePasscodeTimes) {
            return false;
        }
        return this.retryLimit == that.retryLimit;
    }

    public final int hashCode() {
        int combineHash = Boolean.hashCode(this.allowDuplicatedNumbers) * 31;
        boolean consecutiveAllowed = this.allowConsecutiveNumbers;
        // HashUtil folds each boolean in as (Boolean.hashCode + running hash) * 31; with all three
        // flags true, and Boolean.hashCode(true) being 1231, the running value goes 38161, then
        // 1221152, then 37893873.
        int value = HashUtil.combineBoolean(consecutiveAllowed, combineHash, 31);
        boolean sameWithPhoneAllowed = this.allowSameWithCellPhone;
        int combineHash2 = HashUtil.combineBoolean(sameWithPhoneAllowed, value, 31);
        // HashCombiner folds in forbidSamePasscodeTimes with multiplier 31, and retryLimit's hash,
        // which is its own value, is then added last without being multiplied.
        int timesHash = HashCombiner.combineHash(this.forbidSamePasscodeTimes, combineHash2, 31);
        return Integer.hashCode(this.retryLimit) + timesHash;
    }
}
