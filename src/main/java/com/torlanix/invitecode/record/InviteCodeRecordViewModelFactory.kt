/*
 * Creates InviteCodeRecordViewModel with a new InviteCodeRecordRepo bound to the given Context,
 * and rejects any other ViewModel class with IllegalArgumentException.
 */
package com.torlanix.invitecode.record

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InviteCodeRecordViewModelFactory(private val context: Context) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype of the view model.
        if (modelClass.isAssignableFrom(InviteCodeRecordViewModel::class.java)) {
            return InviteCodeRecordViewModel(InviteCodeRecordRepo(context)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
