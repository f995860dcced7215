package com.torlanix.productcard.data

/**
 * Enumeration representing different types of metafields associated with a product,
 * which can be used for display customization in a product card.
 */
enum class MetafieldType {
    /**
     * Represents a text field that can contain a single line of plain text.
     */
    SingleLineText,

    /**
     * Represents an unknown or unspecified metafield type.
     */
    Unknown;

    companion object {
        /**
         * Converts a string to a corresponding [MetafieldType] enum value.
         *
         * @param value The string representation of the metafield type.
         * @return A [MetafieldType] corresponding to the provided string, or [Unknown] if the string does not match any known type.
         */
        fun fromString(value: String): MetafieldType {
            // Matching is exact against the constant name; any other string, including one that
            // differs only in case, maps to Unknown.
            return when (value) {
                SingleLineText.name -> SingleLineText
                else -> Unknown
            }
        }
    }
}
