/*
 * A concrete subclass with no members that lets the nullable text holder be instantiated.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TextHolder extends TextHolderBase {
}
