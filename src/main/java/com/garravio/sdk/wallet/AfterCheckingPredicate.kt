package com.garravio.sdk.wallet

/**
 * Relies on the declaration order of PasscodeModifyState, since enum comparison uses ordinal.
 */
object AfterCheckingPredicate : (PasscodeModifyState) -> Boolean {
  override fun invoke(state: PasscodeModifyState): Boolean = state > PasscodeModifyState.Checking
}
