package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** Body of POST login-intents: the multipass token the login intent is for. */
data class DuplicateLoginData(
    @Json(name = "multipassToken")
    val multipassToken: String,
)

/** Body of POST users/{uuid}/transaction-passcodes: the new passcode, first entry or confirmation. */
data class CreatePasscodeRequest(
    @Json(name = "passcode")
    val passcode: String,
    @Json(name = "isConfirmation")
    val isConfirmation: Boolean,
)

/** Body of the verification calls: the code the user received, on the channel it was sent by. */
data class VerifyPasscodeRequest(
    @Json(name = "code")
    val code: String,
    @Json(name = "channel")
    val channel: String,
)

/** Body of POST users/{uuid}/payment-methods: the pay type to add and its data. */
data class AddPaymentMethodRequest(
    @Json(name = "payType")
    val payType: String,
    @Json(name = "payTypeData")
    val payTypeData: CreditCardPaymentData,
)

/** One bundle of a wallet user: a type (e.g. "MembershipCard") and its value. */
data class UserBundle(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "value")
    val value: String? = null,
)
