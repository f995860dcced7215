package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData

class StateLengthMapper(
    private val lengthData: MediatorLiveData<Int>,
    private val viewModel: PasscodeModifyViewModel
) : (WalletState?) -> Unit {
  override fun invoke(state: WalletState?) = updateLength(state)

  private fun updateLength(state: WalletState?) {
    // Checking states measure the entered passcode, setting states the confirmation; other states
    // leave the length unchanged.
    val string = when (state) {
      WalletState.ReadyToCheck, WalletState.Checking -> viewModel.passcodeLiveData().value
      WalletState.ReadyToSet, WalletState.Setting, WalletState.Done -> viewModel.confirmPasscodeLiveData().value
      else -> return
    }

    // A null passcode counts as length 0, e.g. null gives 0 and "1234" gives 4.
    lengthData.value = string?.length ?: 0
  }
}
