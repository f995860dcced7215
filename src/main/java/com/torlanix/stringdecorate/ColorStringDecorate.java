/*
 * Builds a foreground-colour span that SpanStringDecorate sets over the whole wrapped text.
 */
package com.torlanix.stringdecorate;

import android.text.style.ForegroundColorSpan;

/** The wrapped text in a colour (ARGB). */
public class ColorStringDecorate extends SpanStringDecorate {
    /**
     * Passed to ForegroundColorSpan unchanged, so it must be a colour value, not a resource id.
     */
    private final int color;

    public ColorStringDecorate(StringDecorate inner, int color) {
        super(inner);
        this.color = color;
    }

    @Override
    Object span() {
        return new ForegroundColorSpan(color);
    }
}
