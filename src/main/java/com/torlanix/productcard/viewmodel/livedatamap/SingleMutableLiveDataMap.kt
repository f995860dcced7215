/*
 * A MutableLiveDataMap whose entries are created as SingleLiveEvent instances rather than plain
 * MutableLiveData.
 */
package com.torlanix.productcard.viewmodel.livedatamap

import androidx.lifecycle.MutableLiveData
import com.torlanix.base.mvvm.SingleLiveEvent

internal class SingleMutableLiveDataMap<K, T> : MutableLiveDataMap<K, T>() {

    override fun createLiveData(): MutableLiveData<T> {
        return SingleLiveEvent()
    }

    override fun createLiveDataWithDefault(defaultValue: T?): MutableLiveData<T> {
        // A null default falls back to the no-argument constructor.
        return defaultValue?.let { SingleLiveEvent(it) } ?: SingleLiveEvent()
    }
}
