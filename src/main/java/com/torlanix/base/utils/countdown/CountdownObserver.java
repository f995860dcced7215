/*
 * Callback that receives the current time in milliseconds on each CountdownManager tick.
 */
package com.torlanix.base.utils.countdown;

public interface CountdownObserver {
    void onTick(long currentMillis);
}
