package com.torlanix.data.model.shoppingcart.v4

/**
 * How a shipping type charges its fee, by the name the APIs send.
 */
enum class FeeTypeDef(val value: String) {
    Free("Free"),
    OverPrice("OverPrice"),
    WeightBilling("WeightBilling"),
    Unknown("Unknown");

    companion object {
        /** The fee type with this name, or Unknown (also for null). */
        @JvmStatic
        fun from(value: String?): FeeTypeDef = values().firstOrNull { it.value == value } ?: Unknown
    }
}
