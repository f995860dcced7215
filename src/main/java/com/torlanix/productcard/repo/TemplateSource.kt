package com.torlanix.productcard.repo

import com.torlanix.data.model.productcard.TemplateField

/**
 * The product-card template fields of the shop, set once at launch (the welcome page's template
 * task: from the server, else from the last stored copy) and read by every product card.
 */
object TemplateSource {
    @Volatile
    private var templateFields: List<TemplateField> = emptyList()

    @JvmStatic
    fun setTemplateFields(fields: List<TemplateField>) {
        templateFields = fields
    }

    @JvmStatic
    fun getTemplateFields(): List<TemplateField> = templateFields
}
