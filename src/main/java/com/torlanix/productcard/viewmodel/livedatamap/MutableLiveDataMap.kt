package com.torlanix.productcard.viewmodel.livedatamap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.AbstractMap

/**
 * The writable LiveDataMap of the view model. Entries keep their insertion order, which gives a
 * card its position (entriesWithIndex). A LiveData looked up before its first value is created
 * empty, so a card can bind before its info arrives.
 */
open class MutableLiveDataMap<K, T> : LiveDataMap<K, T> {

    private val liveDatas = LinkedHashMap<K, MutableLiveData<T>>()

    protected open fun createLiveData(): MutableLiveData<T> = MutableLiveData()

    protected open fun createLiveDataWithDefault(defaultValue: T?): MutableLiveData<T> =
        defaultValue?.let { MutableLiveData(it) } ?: MutableLiveData()

    override fun getLiveData(key: K): LiveData<T> = liveDatas.getOrPut(key) { createLiveData() }

    operator fun get(key: K): T? = liveDatas[key]?.value

    operator fun set(key: K, value: T) {
        val liveData = liveDatas[key]
        if (liveData == null) {
            liveDatas[key] = createLiveDataWithDefault(value)
        } else {
            liveData.value = value
        }
    }

    /** Takes the map's values under their keys; a card that already follows one of those keys gets the new value. */
    fun putAll(map: Map<K, T>) {
        map.forEach { (key, value) -> set(key, value) }
    }

    /**
     * Takes the map's values as the whole content, in the map's order: the entries of other keys are
     * dropped; a card that already follows one of the map's keys keeps its LiveData and gets the new value.
     */
    fun replaceAll(map: Map<K, T>) {
        val old = LinkedHashMap(liveDatas)
        liveDatas.clear()
        map.forEach { (key, value) ->
            old[key]?.let { liveDatas[key] = it }
            set(key, value)
        }
    }

    /** The entries that hold a value, with their index in the map's order. */
    fun entriesWithIndex(): Iterator<Pair<Int, Map.Entry<K, T>>> =
        liveDatas.entries.withIndex().mapNotNull { (index, entry) ->
            entry.value.value?.let { value -> index to AbstractMap.SimpleImmutableEntry(entry.key, value) }
        }.iterator()
}
