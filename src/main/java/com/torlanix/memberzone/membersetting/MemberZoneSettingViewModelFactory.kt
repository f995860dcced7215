/*
 * Builds MemberZoneSettingViewModel with a MemberZoneSettingRepo that uses the app context from
 * ApplicationProvider and the optional must-fill page info given to the factory. Any other
 * ViewModel class is rejected.
 */
package com.torlanix.memberzone.membersetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.router.args.RegisterMustFillPageInfo

class MemberZoneSettingViewModelFactory(
  private val registerMustFillPageInfo: RegisterMustFillPageInfo?,
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom also accepts a supertype of the view model, so the cast back to T holds.
    return if (modelClass.isAssignableFrom(MemberZoneSettingViewModel::class.java)) {
      val context = ApplicationProvider.getInstance().providerAppContext
      MemberZoneSettingViewModel(
        repo = MemberZoneSettingRepo(
          context = context,
          registerMustFillPageInfo = registerMustFillPageInfo,
        ),
      ) as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
  }
}
