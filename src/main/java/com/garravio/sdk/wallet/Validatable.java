/*
 * Declares a single check that reports whether the implementing object is valid.
 */
package com.garravio.sdk.wallet;

public interface Validatable<T> {
    boolean isValid();
}
