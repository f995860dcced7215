/*
 * Immutable record of one saved card's display fields, each with an empty default.
 */
package com.garravio.sdk.wallet

internal data class CreditCardDataItem(
  val bank: String = "",
  val isDefault: Boolean = false,
  val tag: String? = null,
  val cardNumber: String = "",
  val cardBrand: String = ""
)
