package com.torlanix.module.coupon.ui;

/**
 * The view side of an old coupon screen's contract: the presenter of type P hands itself to the
 * view when it is made.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
