/*
 * Converts the GraphQL app settings extend info into this model; null data or a missing Stripe
 * configuration leaves stripeConfiguration null.
 */
package com.torlanix.data.model

import com.torlanix.data.model.payments.StripeConfiguration
import com.torlanix.graphql.api.AppSettingsQuery

data class ExtendInfo(
    val stripeConfiguration: StripeConfiguration? = null
) {
    companion object {
        fun fromBFF(data: AppSettingsQuery.ExtendInfo?) = ExtendInfo(
            stripeConfiguration = data?.stripeConfiguration?.let { StripeConfiguration.fromBFF(it) }
        )
    }
}
