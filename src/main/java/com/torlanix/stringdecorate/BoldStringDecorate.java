/*
 * Supplies a bold style span that SpanStringDecorate then sets over the whole text of the wrapped
 * decorator.
 */
package com.torlanix.stringdecorate;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** The wrapped text in bold. */
public class BoldStringDecorate extends SpanStringDecorate {
    public BoldStringDecorate(StringDecorate inner) {
        super(inner);
    }

    @Override
    Object span() {
        return new StyleSpan(Typeface.BOLD);
    }
}
