/*
 * Sets a new WalletStatusBarTheme from the colour and dark flag on the LiveData; setValue requires
 * the main thread.
 */
package com.garravio.sdk.wallet;

import androidx.lifecycle.MutableLiveData;

public final class StatusPublisher {

    public final static void publishStatus(int colorInt, boolean isDark,
                MutableLiveData themeLiveData) {

        themeLiveData.setValue(new WalletStatusBarTheme(colorInt, isDark));
    }
}
