package com.torlanix.productcard.data

/**
 * Data class representing a product card field.
 * This class encapsulates information about a product card field, including its key, value,
 * type, display type, text size, text weight, and text color.
 * It provides methods to check if the field is the sale page title.
 *
 * @property key The identifier for the product card field.
 * @property value The value associated with the key.
 * @property metafieldType The type of the metafield as an enum of [MetafieldType].
 * @property displayType The display type of the metafield as an enum of [DisplayType].
 * @property textSize The size of the text for display purposes.
 * @property textWeight The weight of the text as an enum of [TextWeight].
 * @property textColor The color of the text represented as a string.
 */
data class ProductCardField(
    val key: String,
    val value: String,
    val metafieldType: MetafieldType,
    val displayType: DisplayType,
    val textSize: String,
    val textWeight: TextWeight,
    val textColor: String,
) {
    /**
     * Checks if the current field is the sale page title.
     * This method compares the key of the current field with a constant value
     * representing the sale page title key.
     *
     * @return true if the field is the sale page title, false otherwise.
     */
    fun isSalePageTitle(): Boolean {
        // Only the key decides this, so any entry stored under "salepage_title" counts, whatever
        // its type or display settings.
        return key == KEY_SALE_PAGE_TITLE
    }

    companion object {
        /**
         * A constant representing the key for the sale page title.
         * This is used to identify the sale page title field.
         */
        const val KEY_SALE_PAGE_TITLE = "salepage_title"
    }
}
