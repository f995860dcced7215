package com.torlanix.base.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sends the LiveData's current value (null for events that carry no payload) to its observers
 * again; posted, so it may be called from any thread and keeps its order with the postValue calls
 * around it.
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    Handler(Looper.getMainLooper()).post { value = value }
}
