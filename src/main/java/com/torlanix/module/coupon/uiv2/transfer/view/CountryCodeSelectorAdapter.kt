/*
 * Shows a list of CountryCode entries in a RecyclerView, with one of two row layouts per item
 * chosen by its isSelected flag. getItemViewType picks the type for a position, onCreateViewHolder
 * inflates the matching layout and wraps it in a holder whose click callback forwards to onSelect,
 * and onBindViewHolder hands that position's item to the holder. The list is only read by position
 * here and never changed.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.uiv2.transfer.data.CountryCode

internal class CountryCodeSelectorAdapter(
    context: Context,
    private val countryList: List<CountryCode>,
    private val onSelect: (CountryCode) -> Unit
) : RecyclerView.Adapter<CountryCodeSelectorItemViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeSelectorItemViewHolder {
        // Both layouts are cast to TextView, so each layout's root view must be a TextView or
        // creation throws ClassCastException.
        val view: TextView = when (viewType) {
            VIEW_TYPE_UNSELECTED -> {
                inflater.inflate(R.layout.coupon_dialog_select_country_item_unselected, parent, false)
            }
            VIEW_TYPE_SELECTED -> {
                inflater.inflate(R.layout.coupon_dialog_select_country_item_selected, parent, false)
            }
            else -> {
                // Any view type other than the two constants falls back to the unselected row.
                inflater.inflate(R.layout.coupon_dialog_select_country_item_unselected, parent, false)
            }
        } as TextView
        return CountryCodeSelectorItemViewHolder(view) { item ->
            onSelect(item)
        }
    }

    /**
     * For example, an item with isSelected true at position 3 returns 1, so onCreateViewHolder
     * inflates the selected layout for it.
     */
    override fun getItemViewType(position: Int): Int {
        val hasSelection = countryList[position].isSelected
        return if (hasSelection) {
            VIEW_TYPE_SELECTED
        } else {
            VIEW_TYPE_UNSELECTED
        }
    }

    override fun onBindViewHolder(holder: CountryCodeSelectorItemViewHolder, position: Int) {
        holder.bind(countryList[position])
    }

    override fun getItemCount(): Int = countryList.size

    companion object {
        /**
         * These values only need to differ, since they travel from getItemViewType into
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_UNSELECTED = 0
        private const val VIEW_TYPE_SELECTED = 1
    }
}
