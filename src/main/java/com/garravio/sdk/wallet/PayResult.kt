/*
 * Models a payment attempt's outcomes as a sealed set, so a when over PayResult must cover every
 * case, and each case exposes a nullable redirectUrl.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

sealed interface PayResult {
	val redirectUrl: String?

	data object Unknown : PayResult {
		// Unknown always reports no redirect.
		override val redirectUrl: String? = null
	}

	data class Success(
		val pendingAmount: String,
		val amount: String,
		val payType: PaymentMethodType,
		val payTypeData: PayTypeData?,
		val finishTime: String?,
		override val redirectUrl: String?,
	) : PayResult

	data class Fail(
		override val redirectUrl: String?
	) : PayResult

	data class Error(
		override val redirectUrl: String?
	) : PayResult

	data class Timeout(
		override val redirectUrl: String?
	) : PayResult

	/**
	 * Only this case carries a payment page URL, and its redirectUrl defaults to null.
	 */
	data class Web3DVerify(
		val paymentUrl: String,
		override val redirectUrl: String? = null
	) : PayResult
}
