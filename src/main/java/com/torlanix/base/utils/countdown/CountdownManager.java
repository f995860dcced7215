/*
 * Broadcasts the current wall-clock time to registered observers once per second. A
 * java.util.Timer posts message 1 to the Handler, whose callback runs notifyObservers on the
 * Handler's looper thread, so onTick never runs on the timer thread. Observers are held through
 * WeakReference, and cleared entries are skipped but stay in the list. The timer starts when an
 * observer is first added and stops only when unregisterObserver empties the list; timerStarted
 * keeps it from being started twice.
 */
package com.torlanix.base.utils.countdown;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownManager implements CountdownSubject {

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                notifyObservers();
            }
            return false;
        }
    });
    public ArrayList<WeakReference<CountdownObserver>> observers = new ArrayList<>();
    public boolean timerStarted = false;

    public Timer timer;

    public CountdownManager() {

    }

    public final void notifyObservers() {
        // One timestamp is read per tick, so every observer gets the same value.
        Date date = new Date(System.currentTimeMillis());
        long time = date.getTime();
        for (int i = 0; i < observers.size(); i++) {
            CountdownObserver observer = observers.get(i).get();
            if (observer != null) {
                observer.onTick(time);
            }
        }
    }

    @Override
    public void registerObserver(WeakReference<CountdownObserver> observer) {
        // observers is a public, reassignable field, so it is re-created here if it was set to
        // null.
        if (observers == null) {
            observers = new ArrayList<>();
        }

        // WeakReference does not override equals, so duplicates are detected by reference
        // identity, and callers must pass the same instance to unregisterObserver.
        if (!observers.contains(observer)) {
            observers.add(observer);

            if (!observers.isEmpty() && !timerStarted) {
                startTimer();
            }
        } else {
            Log.e(CountdownManager.class.toString(), "CountdownObserver: " + observer.toString() + " ALREADY REGISTER!!");
        }
    }

    public final void startTimer() {
        timer = new Timer();
        // Ticks every second; the message is handled on the handler's thread
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0L, 1000L);

        timerStarted = true;
    }

    /**
     * A cancelled Timer cannot be scheduled again, so startTimer builds a new one each time.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timerStarted = false;
    }

    @Override
    public void unregisterObserver(WeakReference<CountdownObserver> observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);

            if (observers.isEmpty() && timerStarted) {
                stopTimer();
            }
        }
    }
}
