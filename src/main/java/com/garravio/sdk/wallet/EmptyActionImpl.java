/*
 * Provides one shared EmptyAction instance with no state, built once in a static initializer when
 * the class is first loaded.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class EmptyActionImpl implements EmptyAction {

    @NotNull
    public final static EmptyActionImpl INSTANCE;

    static {
        EmptyActionImpl emptyActionImpl = new EmptyActionImpl();
        INSTANCE = emptyActionImpl;
    }
}
