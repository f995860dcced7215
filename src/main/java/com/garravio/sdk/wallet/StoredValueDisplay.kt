package com.garravio.sdk.wallet

/**
 * Pairs a display text with an integer amount; no formatting or validation happens here.
 */
data class StoredValueDisplay(
  val displayString: String,
  val amount: Int
) {

}
