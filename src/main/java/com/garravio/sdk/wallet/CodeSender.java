/*
 * Sends a code for an internalId as a coroutine call that completes through the Continuation, and
 * maps an error code, possibly null, to a VerifyOutcome.
 */
package com.garravio.sdk.wallet;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CodeSender<Send extends TextHolderBase> {

    @NotNull
    Object sendCode(@NotNull String internalId, @NotNull Continuation<? super WalletCallResult<? extends Send>> continuation);

    @NotNull
    VerifyOutcome getErrorDialog(@Nullable String errorCode);

}
