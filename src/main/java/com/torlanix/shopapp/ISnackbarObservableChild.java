/*
 * Lets an implementer receive a ReplaySubject of SnackbarWrapper values to bind to.
 */
package com.torlanix.shopapp;

import io.reactivex.subjects.ReplaySubject;

public interface ISnackbarObservableChild {
	void bindSnackbarStream(ReplaySubject<SnackbarWrapper> notifierObserver);
}
