/*
 * Contract for a code verification step for an internalId: resendCode and verifyCode complete
 * through their Continuation with a WalletCallResult, while getErrorData and getResendState return
 * their error details directly.
 */
package com.garravio.sdk.wallet;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VerificationFlow<Resend extends TextHolderBase, Verify extends TextHolderBase> {

    public @NotNull Object resendCode(@NotNull String internalId, @NotNull Continuation<? super WalletCallResult<? extends Resend>> continuation);

    public @NotNull Object verifyCode(@NotNull String internalId, @NotNull String code,
                                       @NotNull Continuation<? super WalletCallResult<? extends Verify>> continuation);

    public @NotNull VerifyErrorData getErrorData(@NotNull String internalId);

    public @NotNull ResendErrorData getResendState(@NotNull String internalId);

}
