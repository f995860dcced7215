/*
 * Provides one shared EmptyState instance with no state, built once in a static initializer when
 * the class is first loaded.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class EmptyStateImpl implements EmptyState {

    @NotNull
    public final static EmptyStateImpl INSTANCE;

    static {
        EmptyStateImpl emptyStateImpl = new EmptyStateImpl();
        INSTANCE = emptyStateImpl;
    }
}
