/*
 * Final class with no state whose static instance is created when the class loads.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class WalletNone {
    @NotNull
    public static final WalletNone instance = new WalletNone();
}
