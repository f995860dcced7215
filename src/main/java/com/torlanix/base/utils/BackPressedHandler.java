/*
 * Single-method contract whose implementers answer a back press with a boolean result.
 */
package com.torlanix.base.utils;

public interface BackPressedHandler {
    boolean onBackPressed();

}
