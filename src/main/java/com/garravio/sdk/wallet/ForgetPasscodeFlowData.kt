package com.garravio.sdk.wallet

/**
 * What the forget-passcode flow hands to its next screens (ForgetPasscodeViewModel): whether it was
 * forced from the restricted page, and the page the new passcode leads on to.
 */
data class ForgetPasscodeFlowData(
    @JvmField val isFromRestricted: Boolean,
    @JvmField val destinationWithCode: PasscodeDestination?,
)
