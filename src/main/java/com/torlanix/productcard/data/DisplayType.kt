package com.torlanix.productcard.data

/**
Enum class representing the types of display formats for a product card.
- [PrimaryLabel] for primary label information.
- [SecondaryLabel] for secondary label information.
- [Text] for plain text content.
- [Unknown] for undefined or unsupported display types.
 */
enum class DisplayType {
    PrimaryLabel,
    SecondaryLabel,
    Text,
    Unknown;

    companion object {
        /**
         * Matching is exact and case-sensitive against the constant names, so "text" or an empty
         * string becomes Unknown instead of throwing.
         */
        fun fromString(value: String): DisplayType {
            return when (value) {
                PrimaryLabel.name -> PrimaryLabel
                SecondaryLabel.name -> SecondaryLabel
                Text.name -> Text
                else -> Unknown
            }
        }
    }
}
