/*
 * Holds flags and click handlers for the forget and biometrics entries; both are off with no-op
 * handlers by default.
 */
package com.garravio.sdk.wallet

data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: () -> Unit = {},
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: () -> Unit = {},
) {
    fun hasAnyEntry(): Boolean = hasForgetEntry || hasBiometricsEntry
}
