/*
 * An abstract base holding one nullable, mutable text value, reachable as a public field or
 * through the getter and setter.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class TextHolderBase {

    @Nullable
    public String text;

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setText(@Nullable String str) {
        this.text = str;
    }
}
