package com.torlanix.module.infomodule;

/** The view side of an info module screen, paired with its presenter type P. */
public interface BaseView<P> {
}
