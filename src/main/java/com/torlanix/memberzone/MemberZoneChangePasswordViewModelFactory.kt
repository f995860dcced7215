/*
 * Builds MemberZoneChangePasswordViewModel with the given repository when a ViewModelProvider asks
 * for it.
 */
package com.torlanix.memberzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberZoneChangePasswordViewModelFactory(
    private val repository: PasswordSettingRepository
) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects a class the view model can't be assigned to; passing this test makes the
        // unchecked cast below hold.
        return if (modelClass.isAssignableFrom(MemberZoneChangePasswordViewModel::class.java).not()) {
            throw IllegalArgumentException("The requested VM not bound")
        } else {
            MemberZoneChangePasswordViewModel(repository = repository) as T
        }
    }
}
