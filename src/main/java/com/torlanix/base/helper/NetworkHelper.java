/*
 * Wraps one connectivity broadcast receiver per instance. register replaces any earlier receiver
 * and hands the activity to the listener on each broadcast, and unregister removes it.
 */
package com.torlanix.base.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

public class NetworkHelper {
    public BroadcastReceiver receiver;

    public void register(final Activity activity, final OnReceiveListener listener) {
        // Unregistering first keeps a second register call from leaving the old receiver attached.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onReceive2(activity);
            }
        };

        // RECEIVER_EXPORTED exists from API 33, so older versions register without a flag.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(
                    receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                    Context.RECEIVER_EXPORTED
            );
        } else {
            activity.registerReceiver(
                    receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            );
        }
    }

    public void unregister(Activity activity) {
        // The null check and reset make repeated calls harmless.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public interface OnReceiveListener {
        void onReceive2(Context context);
    }

}
