/*
 * Builds MemberZoneViewModelV3 for a ViewModelProvider, passing it the member helper and locale
 * config held by this factory, and throws for any other requested class.
 */
package com.torlanix.memberzone.v3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.sidebar.helper.MemberHelper

class MemberZoneVMFactoryV3(
    private val memberHelper: MemberHelper,
    private val localeConfig: LocaleConfig
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts MemberZoneViewModelV3 or any supertype, such as ViewModel, and the
        // unchecked cast below depends on it.
        if (!modelClass.isAssignableFrom(MemberZoneViewModelV3::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        return MemberZoneViewModelV3(
            memberHelper = memberHelper,
            localeConfig = localeConfig
        ) as T
    }
}
