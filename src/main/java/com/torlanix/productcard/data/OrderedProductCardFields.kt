package com.torlanix.productcard.data

import com.torlanix.data.bffmodel.scalar.MetaField
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.productcard.TemplateField

/**
 * Data class representing an ordered list of product card fields.
 *
 * This class is responsible for defining how fields associated with a product card
 * should be ordered based on a template. It contains a companion object that provides
 * a factory method for creating an instance of [OrderedProductCardFields] from various
 * data sources.
 *
 * @property productCardFields The list of [ProductCardField] objects that represent
 * the fields of a product card. Each [ProductCardField] defines specific details such as
 * key, value, metafield type, display type, text size, text weight, and text color.
 */
data class OrderedProductCardFields(
    val productCardFields: List<ProductCardField>,
) {
    companion object {
        /**
         * Creates an [OrderedProductCardFields] instance from the provided template field list,
         * metafield model, and product title. This function filters through the template fields
         * and builds a list of [ProductCardField] objects based on the metafield data.
         *
         * @param templateFields The list of template fields defining the structure of the product card.
         * @param metaField The model containing the metafield data for the product.
         * @param title The title of the sale page, stored as the sale page title field.
         * @return An instance of [OrderedProductCardFields] or null if the template field list is empty.
         */
        fun from(
            templateFields: List<TemplateField>,
            metaField: MetaFieldModel,
            title: String,
        ): OrderedProductCardFields? {
            // Ensure the template field list is not empty; return null if it is.
            if (templateFields.isEmpty()) {
                // Null, not an empty instance, lets callers tell that no template was configured.
                return null
            }
            // Copied into a mutable map so adding the title never changes the caller's model.
            val metaFieldsMap = metaField.fieldMap.toMutableMap()
            // Add or update the sale page title in the metafields map.
            metaFieldsMap[ProductCardField.KEY_SALE_PAGE_TITLE] = MetaField(
                value = title,
                type = MetafieldType.SingleLineText.toString(),
            )

            // Transform the template field list into a list of ProductCardField objects.
            val productCardFieldList = templateFields.mapNotNull { templateField ->
                metaFieldsMap[templateField.key]?.let { metaField ->
                    ProductCardField(
                        key = templateField.key,
                        value = metaField.value,
                        metafieldType = MetafieldType.fromString(metaField.type),
                        displayType = DisplayType.fromString(templateField.displayType),
                        textSize = templateField.textSize,
                        textWeight = TextWeight.fromString(templateField.textWeight),
                        textColor = templateField.textColor,
                    )
                }
            }

            // Return an instance of OrderedProductCardFields containing the list of ProductCardFields.
            return OrderedProductCardFields(
                productCardFields = productCardFieldList
            )
        }
    }
}
