/*
 * Keeps lengthData equal to the length of the passcode the current step edits: passcode during
 * ReadyToCheck and Checking, confirmPasscode from ReadyToSet through Done.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData

class StateLengthMapper(
    private val lengthData: MediatorLiveData<Int>,
    private val viewModel: PasscodeModifyViewModel
) : (PasscodeModifyState?) -> Unit {
  override fun invoke(state: PasscodeModifyState?) = updateLength(state)

  private fun updateLength(state: PasscodeModifyState?) {
    val string = when (state) {
      PasscodeModifyState.ReadyToCheck, PasscodeModifyState.Checking -> viewModel.passcode.value
      PasscodeModifyState.ReadyToSet, PasscodeModifyState.Setting, PasscodeModifyState.Done -> viewModel.confirmPasscode.value
      else -> return
    }

    // Null text gives 0; any other state, or a null state, returns early and leaves the last
    // value.
    lengthData.value = string?.length ?: 0
  }
}
