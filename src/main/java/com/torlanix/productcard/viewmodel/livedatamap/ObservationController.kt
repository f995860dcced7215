package com.torlanix.productcard.viewmodel.livedatamap

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Keeps the observers a card registers on LiveDataMap entries, so that clearObservers can remove
 * them all when the card is unbound or recycled for another sale page.
 */
class ObservationController {

    private val observations = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    fun <K, T> observe(liveDataMap: LiveDataMap<K, T>, lifecycleOwner: LifecycleOwner, key: K, observer: Observer<T>) {
        val liveData = liveDataMap.getLiveData(key)
        liveData.observe(lifecycleOwner, observer)
        observations += liveData to observer
    }

    fun clearObservers() {
        observations.forEach { (liveData, observer) ->
            @Suppress("UNCHECKED_CAST")
            (liveData as LiveData<Any?>).removeObserver(observer as Observer<Any?>)
        }
        observations.clear()
    }
}
