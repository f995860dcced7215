/*
 * Immutable pair of a VerifyOutcome and a VerifyCodeError, either of which may be null, with
 * toString, equals and hashCode over both fields.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VerifyErrorData {

    @Nullable
    public final VerifyOutcome errorDialogType;

    @Nullable
    public final VerifyCodeError errorMessageType;


    public VerifyErrorData(@Nullable VerifyOutcome verifyOutcome, @Nullable VerifyCodeError error) {
        this.errorDialogType = verifyOutcome;
        this.errorMessageType = error;
    }

    @NotNull
    public final String toString() {
        return "VerifyErrorData(errorDialogType=" + this.errorDialogType + ", errorMessageType=" + this.errorMessageType + ")";
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyErrorData)) {
            return false;
        }
        VerifyErrorData verifyErrorData = (VerifyErrorData) obj;
        // Both fields are compared with != rather than equals, so they match only when they hold
        // the same instance or are both null.
        if (this.errorDialogType != verifyErrorData.errorDialogType) {
            return false;
        }
        return this.errorMessageType == verifyErrorData.errorMessageType;
    }

    /**
     * A null field counts as 0, so the result is dialog hash * 31 + message hash; with both fields
     * null it is 0, and with only the message set it is the message's own hash.
     */
    public final int hashCode() {
        VerifyOutcome verifyOutcome = this.errorDialogType;
        int i = 0;
        int combineHash = (verifyOutcome != null ? verifyOutcome.hashCode() : 0) * 31;
        VerifyCodeError error = this.errorMessageType;
        if (error != null) {
            i = error.hashCode();
        }
        return combineHash + i;
    }
}
