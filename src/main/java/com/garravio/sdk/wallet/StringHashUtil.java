/*
 * Adds the string's hashCode to a seed and multiplies; null text throws.
 */
package com.garravio.sdk.wallet;

public final class StringHashUtil {
    public static int combineString(String text, int seed, int multiplier) {
        return (text.hashCode() + seed) * multiplier;
    }
}
