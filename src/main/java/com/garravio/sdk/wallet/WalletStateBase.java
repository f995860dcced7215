/*
 * Abstract base exposing loading, enabled, title and WalletPage config as abstract getters that
 * subclasses must supply; it holds no fields itself.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class WalletStateBase {

    public abstract boolean isLoading();

    @NotNull
    public abstract WalletPage getConfig();

    public abstract boolean isEnabled();

    @NotNull
    public abstract String getTitle();

}
