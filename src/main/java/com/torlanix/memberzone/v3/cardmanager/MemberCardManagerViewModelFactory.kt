/*
 * Builds a MemberCardManagerViewModel with the given repository for ViewModelProvider and rejects
 * any other requested class with IllegalArgumentException.
 */
package com.torlanix.memberzone.v3.cardmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberCardManagerViewModelFactory(
    private val repo: MemberCardManagerRepo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of MemberCardManagerViewModel, which is why
        // the cast is unchecked.
        if (modelClass.isAssignableFrom(MemberCardManagerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MemberCardManagerViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
