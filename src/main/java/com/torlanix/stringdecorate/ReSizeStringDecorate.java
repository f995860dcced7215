package com.torlanix.stringdecorate;

import android.text.style.AbsoluteSizeSpan;

/** The wrapped text at a size in dp. */
public class ReSizeStringDecorate extends SpanStringDecorate {
    private final int sizeDp;

    public ReSizeStringDecorate(StringDecorate inner, int sizeDp) {
        super(inner);
        this.sizeDp = sizeDp;
    }

    @Override
    Object span() {
        return new AbsoluteSizeSpan(sizeDp, true);
    }
}
