/*
 * Binds one country row: a TextView row shows name, engName and "+" plus countryCode, and a click
 * passes that row's CountryCode to onSelect.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.uiv2.transfer.data.CountryCode

internal class CountryCodeSelectorItemViewHolder(
    view: TextView,
    private val onSelect: (CountryCode) -> Unit
) : RecyclerView.ViewHolder(view) {

    @SuppressLint("SetTextI18n")
    fun bind(country: CountryCode) {
        (itemView as? TextView)?.let {
            // The listener is set again on every bind, so a recycled row reports its current item.
            it.setOnClickListener { onSelect(country) }
            it.text = "${country.name} ${country.engName} +${country.countryCode}"
        }
    }
}
