package com.garravio.sdk.wallet

/**
 * The pay-type specific data of a payment method: [CreditCardPayTypeData],
 * [StoredValuePayTypeData], or [EmptyPayTypeData] when it is missing or of an unknown pay type.
 */
interface PayTypeData

/** Pay-type data that is missing or could not be read. */
object EmptyPayTypeData : PayTypeData
