/*
 * True only in Checking or Setting; null or any other state gives false.
 */
package com.garravio.sdk.wallet

object InProgressPredicate : (PasscodeModifyState?) -> Boolean {
  override fun invoke(state: PasscodeModifyState?): Boolean = state == PasscodeModifyState.Checking || state == PasscodeModifyState.Setting
}
