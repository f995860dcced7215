package com.torlanix.base.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Sends value-less events through LiveData.
 */
object LiveDataUtils {

    /** Sends the event now; call on the main thread. */
    @JvmStatic
    fun <T> trigger(event: MutableLiveData<T>) {
        event.value = null
    }

    /** Sends the event from any thread; it arrives on the main thread. */
    @JvmStatic
    fun <T> postEvent(event: MutableLiveData<T>) {
        event.postValue(null)
    }

    /** Sends the held value again, after it was changed in place; call on the main thread. */
    @JvmStatic
    fun <T> refresh(liveData: MutableLiveData<T>) {
        liveData.value?.let { liveData.value = it }
    }

    /** Ends a loading state from any thread: the flag becomes false on the main thread. */
    @JvmStatic
    fun stopLoading(loading: MutableLiveData<Boolean>) {
        loading.postValue(false)
    }
}

/** Sends this value-less event from any thread ([LiveDataUtils.postEvent]). */
fun <T> MutableLiveData<T>.postEvent() = LiveDataUtils.postEvent(this)
