package com.garravio.sdk.wallet

/**
 * Holds the entered code, an optional error type, and change and verify callbacks that default to
 * no-ops.
 */
internal data class VerifyCodeFieldState(
  val verifyCode: String = "",
  val errorCodeMessageType: VerifyCodeError? = null,
  val onVerifyCodeChange: (String) -> Unit = {},
  val verify: () -> Unit = {},
)
