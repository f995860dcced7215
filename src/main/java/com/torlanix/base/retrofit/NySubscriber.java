package com.torlanix.base.retrofit;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of the app's API calls: a failure goes to {@link ApiErrorHandler}, which records it
 * and tells the user; subclasses handle the results in onNext.
 */
public abstract class NySubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        ApiErrorHandler.handleError(e);
    }

    @Override
    public void onComplete() {
    }
}
