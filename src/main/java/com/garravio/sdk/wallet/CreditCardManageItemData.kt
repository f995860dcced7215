/*
 * One saved card's display state; only uuid is required, and every other field defaults to empty,
 * null or false.
 */
package com.garravio.sdk.wallet

data class CreditCardManageItemData(
	val uuid: String,
	val bank: String = "",
	val tag: String? = null,
	val isDefault: Boolean = false,
	val isExpired: Boolean = false,
	val cardNumber: List<String> = emptyList(),
	val cardBrand: String = "",
	val hasInstalmentEntry: Boolean = false
)
