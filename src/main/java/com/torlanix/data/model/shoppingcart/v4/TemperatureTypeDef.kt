package com.torlanix.data.model.shoppingcart.v4

/** The temperature a cart group ships at; callers also compare by name. */
enum class TemperatureTypeDef {
    Normal,
    Refrigerator,
    Freezer,
    ;

    companion object {
        /** Matches the name ignoring case; null or an unknown type gives null. */
        @JvmStatic
        fun from(value: String?): TemperatureTypeDef? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
