package com.garravio.sdk.wallet;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Source of remote and cached data keyed by internalId; fetchRemote and refreshRemote suspend
 * through the continuation and yield a WalletCallResult.
 */
public interface DataSource<T> {

    @Nullable
    Object fetchRemote(@NotNull String internalId, @NotNull Continuation<? super WalletCallResult<TextHolder>> continuation);

    @Nullable
    Object refreshRemote(@NotNull String internalId, @NotNull Continuation<? super WalletCallResult<TextHolder>> continuation);

    void restoreState(@NotNull Bundle bundle);

    /**
     * Reads the local copy without a network call; internalId may be null.
     */
    T getLocal(@Nullable String internalId);

}
