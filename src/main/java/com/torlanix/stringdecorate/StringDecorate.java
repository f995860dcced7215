package com.torlanix.stringdecorate;

/**
 * A piece of text built by wrapping decorators around a plain string (EndOfString): each
 * decorator styles or extends the text of the one it wraps.
 */
public interface StringDecorate {
    CharSequence decorate();
}
