package com.torlanix.stringdecorate;

/** The plain text at the end of a decorator chain. */
public class EndOfString implements StringDecorate {
    private final CharSequence text;

    public EndOfString(CharSequence text) {
        this.text = text;
    }

    @Override
    public CharSequence decorate() {
        return text == null ? "" : text;
    }
}
