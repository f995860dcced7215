package com.torlanix.data.model

/** The mode of the shop's Stripe account (its StripeConfiguration's mode), by name. */
enum class StripeMode {
    Test,
    Live,
}
