/*
 * Wraps the Stripe payment settings from the app settings query in a plain model, copying its four
 * fields unchanged.
 */
package com.torlanix.data.model.payments

import com.torlanix.graphql.api.AppSettingsQuery

data class StripeConfiguration(
    val publishableKey: String?,
    val merchantName: String?,
    val merchantCountryCode: String?,
    val mode: String?
) {
    companion object {
        /**
         * A null input gives an instance whose fields are all null.
         */
        fun fromBFF(data: AppSettingsQuery.StripeConfiguration?) = StripeConfiguration(
            publishableKey = data?.publishableKey,
            merchantName = data?.merchantName,
            merchantCountryCode = data?.merchantCountryCode,
            mode = data?.mode
        )
    }
}
