/*
 * Adds a boolean's hash to a seed and multiplies, wrapping on overflow.
 */
package com.garravio.sdk.wallet;

public final class HashUtil {
    public static int combineBoolean(boolean flag, int seed, int multiplier) {
        return (Boolean.hashCode(flag) + seed) * multiplier;
    }
}
