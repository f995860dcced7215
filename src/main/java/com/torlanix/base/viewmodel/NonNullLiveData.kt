/*
 * LiveData started with a default value; getValue throws if it reads null.
 */
package com.torlanix.base.viewmodel

import androidx.lifecycle.LiveData

open class NonNullLiveData<T : Any>(defaultValue: T) : LiveData<T>(defaultValue) {

    override fun getValue(): T = super.getValue()!!
}
