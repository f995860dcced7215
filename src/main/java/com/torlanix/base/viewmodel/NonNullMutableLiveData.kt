/*
 * Makes postValue and setValue public, taking only non-null values through the type parameter.
 */
package com.torlanix.base.viewmodel

class NonNullMutableLiveData<T : Any>(defaultValue: T) : NonNullLiveData<T>(defaultValue) {

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
