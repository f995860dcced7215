/*
 * Holds one country row: its TextView and the country the adapter last bound to it. A click
 * listener is set once, when the holder is built, and it passes that country to
 * onCountrySelectedListener.
 */
package com.torlanix.views.countrylist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.login.CountryProfile

class CountryListViewHolder(
    view: TextView,
    onCountrySelectedListener: OnCountrySelectedListener
) : RecyclerView.ViewHolder(view) {
    var country: CountryProfile? = null
    val textView: TextView = view

    init {
        itemView.setOnClickListener { v ->
            country?.let {
                onCountrySelectedListener.onCountrySelected(it)
            }
        }
    }
}
