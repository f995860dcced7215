package com.torlanix.productcard.viewmodel.livedatamap

import androidx.lifecycle.LiveData

/**
 * One LiveData per key (a sale page id), so that each product card follows only its own entry of
 * the shared ProductCardViewModel.
 */
interface LiveDataMap<K, T> {
    fun getLiveData(key: K): LiveData<T>
}
