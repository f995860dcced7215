/*
 * Sends toggle signals as Unit values. Only emitToggle can write them, because the mutable holder
 * is private.
 */
package com.torlanix.floatingtoolbox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FloatingToolboxViewModel : ViewModel() {

    private val mutableToggle = MutableLiveData<Unit>()
    val toggle: LiveData<Unit> = mutableToggle

    fun emitToggle() {
        // LiveData.setValue must be called on the main thread, and new observers also receive the
        // most recent toggle.
        mutableToggle.value = Unit
    }
}
