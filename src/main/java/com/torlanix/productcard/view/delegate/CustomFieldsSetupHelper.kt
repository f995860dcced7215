package com.torlanix.productcard.view.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.productcard.data.ProductCardSalePageInfo

/**
 * Shows a product card's custom fields (the shop's card template: ProductCardSalePageInfo's ordered
 * fields) in their area, one line each in the template's order, in place of the plain title; a card
 * without them shows its title alone.
 */
class CustomFieldsSetupHelper(
    private val context: Context,
    private val titleView: TextView,
    private val fieldsArea: ViewGroup,
) {
    fun setupCustomFields(info: ProductCardSalePageInfo) {
        val fields = info.orderedFields?.productCardFields.orEmpty()
        fieldsArea.removeAllViews()
        if (fields.isEmpty()) {
            fieldsArea.visibility = View.GONE
            titleView.visibility = View.VISIBLE
            return
        }
        titleView.visibility = View.GONE
        fieldsArea.visibility = View.VISIBLE
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fields.forEach { field -> column.addView(TextView(context).apply { text = field.value }) }
        fieldsArea.addView(column)
    }
}
