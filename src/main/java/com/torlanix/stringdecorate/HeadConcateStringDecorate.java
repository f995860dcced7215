package com.torlanix.stringdecorate;

import android.text.TextUtils;

/** A plain head text followed by the wrapped decorator's text. */
public class HeadConcateStringDecorate implements StringDecorate {
    private final CharSequence head;
    private final StringDecorate inner;

    public HeadConcateStringDecorate(CharSequence head, StringDecorate inner) {
        this.head = head;
        this.inner = inner;
    }

    @Override
    public CharSequence decorate() {
        return TextUtils.concat(head, inner.decorate());
    }
}
