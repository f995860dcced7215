/*
 * Moshi-mapped payment settings holding extra card-bind providers, instalment-supporting banks and
 * instalment bank entries with periods; each JSON key matches its property name.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentMethodSetting(
    @field:Json(name = "extraCardBindProviders") var extraCardBindProviders: List<ExtraCardBindProvider>,
    @field:Json(name = "instalmentSupportedBanks") var instalmentSupportedBanks: List<String>,
    @field:Json(name = "instalmentSupportedBanksWithPeriod") var instalmentSupportedBanksWithPeriod: List<InstalmentSupportedBankWithPeriod>
)
