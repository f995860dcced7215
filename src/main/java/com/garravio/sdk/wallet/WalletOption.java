/*
 * WalletOptionMarker implementation with no state, whose static instance is created at class load
 * so callers can share one object.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class WalletOption implements WalletOptionMarker {
    @NotNull
    public static final WalletOption instance = new WalletOption();


}
