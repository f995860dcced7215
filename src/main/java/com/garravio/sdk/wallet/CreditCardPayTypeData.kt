package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The data class [CreditCardPayTypeData] registers the business info of a credit card.
 *
 * @property [cardBrand] The card brand name of the account.
 * @property [cardCode] The card brand code of the account.
 * @property [firstSix] The first six digits of the credit card.
 * @property [lastFour] The last four digits of the credit card.
 * @property [issuerBankCode] The issuer bank code of the credit card.
 * @property [issuer] The issuer bank name of the credit card.
 * @property [provider] The provider of the credit card.
 * @property [canApplyForInstalmentPlan] Whether the card can apply for an instalment plan.
 * @property [coBrandedCardData] The co-branded card data, if any.
 */
public data class CreditCardPayTypeData(
    @Json(name = "cardBrand")
    val cardBrand: String = "",
    @Json(name = "cardCode")
    val cardCode: String = "",
    @Json(name = "firstSix")
    val firstSix: String = "",
    @Json(name = "lastFour")
    val lastFour: String = "",
    @Json(name = "issuerBankCode")
    val issuerBankCode: String = "",
    @Json(name = "issuer")
    val issuer: String = "",
    @Json(name = "provider")
    val provider: String = "",
    @Json(name = "canApplyForInstalmentPlan")
    val canApplyForInstalmentPlan: Boolean = false,
    @Json(name = "coBrandedCardData")
    val coBrandedCardData: CoBrandedCardData? = null,
) : PayTypeData {
}
