/*
 * Builds the phone verification view model with the given repository for ViewModelProvider, and
 * throws IllegalArgumentException for any other requested class.
 */
package com.torlanix.memberzone.membersetting.phoneverify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberSettingVerifyPhoneViewModelFactory(
    private val repo: MemberSettingVerifyPhoneRepo,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(MemberSettingVerifyPhoneViewModel::class.java)) {
            return MemberSettingVerifyPhoneViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
