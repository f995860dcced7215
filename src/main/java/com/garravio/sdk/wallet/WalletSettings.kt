/*
 * Holds wallet configuration mapped from JSON by Moshi, each JSON key matching its property name;
 * the constructor defaults the third-party verification flag to false and paymentMethodSetting to
 * null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletSettings(
    @field:Json(name = "passcodeValidate")
    var passcodeValidate: PasscodeValidateSettings,

    @field:Json(name = "verificationCodeValidate")
    var verificationCodeValidate: VerificationCodeValidateSettings,

    @field:Json(name = "storedValuesSetting")
    var storedValuesSetting: StoredValuesSettings,

    @field:Json(name = "enabledThirdPartyVerification")
    var enabledThirdPartyVerification: Boolean = false,

    @field:Json(name = "paymentMethodSetting")
    var paymentMethodSetting: PaymentMethodSetting? = null

) : TextHolderBase() {

}
