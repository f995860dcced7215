/*
 * The styling decorators build on this class. decorate() asks the wrapped decorator for its text,
 * copies it into a SpannableString and covers it with the subclass's span().
 */
package com.torlanix.stringdecorate;

import android.text.SpannableString;
import android.text.Spanned;

/** Sets one span over the whole text of the wrapped decorator. */
abstract class SpanStringDecorate implements StringDecorate {
    private final StringDecorate inner;

    SpanStringDecorate(StringDecorate inner) {
        this.inner = inner;
    }

    /**
     * Called once for each decorate(), so each result gets its own span object.
     */
    abstract Object span();

    @Override
    public CharSequence decorate() {
        // Copying a Spanned keeps its spans, so nested decorators stack; for example, bold around
        // colour gives both.
        SpannableString text = new SpannableString(inner.decorate());
        text.setSpan(span(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
