package com.torlanix.base.utils.countdown;

import java.lang.ref.WeakReference;

/**
 * A ticking source that countdown views register with; observers are held weakly.
 */
public interface CountdownSubject {

    void registerObserver(WeakReference<CountdownObserver> observer);

    void unregisterObserver(WeakReference<CountdownObserver> observer);
}
