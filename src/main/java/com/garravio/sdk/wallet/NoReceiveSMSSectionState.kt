/*
 * Groups the SMS resend section's flags, optional countdown texts and click callbacks; the
 * callbacks default to no-ops, so an unset handler does nothing.
 */
package com.garravio.sdk.wallet

internal data class NoReceiveSMSSectionState(
  val isNoReceiveSMSClicked: Boolean = false,
  val initCountdown: String? = null,
  val resendCountdown: String? = null,
  val restricted: Boolean = false,
  val resendVerification: () -> Unit = {},
  val onNoReceiveSMSClick: () -> Unit = {},
)
