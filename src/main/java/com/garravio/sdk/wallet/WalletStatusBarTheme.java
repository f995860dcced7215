/*
 * Immutable pair of a color int and a light flag, with toString, equals and hashCode over both
 * fields.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class WalletStatusBarTheme {
    /**
     * Stored as given with no range check, so any int is accepted.
     */
    public final int colorInt;
    public final boolean isLight;

    public WalletStatusBarTheme(int color, boolean isLight) {
        this.colorInt = color;
        this.isLight = isLight;
    }

    @NotNull
    public final String toString() {
        return "WalletStatusBarTheme(colorInt=" + this.colorInt + ", isLight=" + this.isLight + ")";
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletStatusBarTheme)) {
            return false;
        }
        WalletStatusBarTheme statusBarTheme = (WalletStatusBarTheme) obj;
        if (this.colorInt != statusBarTheme.colorInt) {
            return false;
        }
        return this.isLight == statusBarTheme.isLight;
    }

    /**
     * The result is colorInt * 31 + Boolean.hashCode(isLight); colorInt 1 with isLight true gives
     * 31 + 1231 = 1262, and with false gives 31 + 1237 = 1268.
     */
    public final int hashCode() {
        int color = Integer.hashCode(this.colorInt) * 31;
        return Boolean.hashCode(this.isLight) + color;
    }
}
