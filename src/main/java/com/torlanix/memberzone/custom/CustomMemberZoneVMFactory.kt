/*
 * Builds CustomMemberZoneViewModel from the helper and locale config given to the factory;
 * isAssignableFrom also accepts its supertypes, and any other class throws
 * IllegalArgumentException naming it.
 */
package com.torlanix.memberzone.custom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.sidebar.helper.MemberHelper

class CustomMemberZoneVMFactory(
    private val memberHelper: MemberHelper,
    private val localeConfig: LocaleConfig,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomMemberZoneViewModel::class.java)) {
            return CustomMemberZoneViewModel(memberHelper, localeConfig) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
