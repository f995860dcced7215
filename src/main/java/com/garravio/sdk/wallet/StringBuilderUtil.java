/*
 * Appends text and then one character to the given builder, changing it, and returns its whole
 * contents.
 */
package com.garravio.sdk.wallet;

public final class StringBuilderUtil {
    public static String appendAndGet(StringBuilder stringBuilder, String text, char c) {
        stringBuilder.append(text);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }
}
