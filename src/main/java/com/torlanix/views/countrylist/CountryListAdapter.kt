/*
 * Shows a list of CountryProfile entries as single-TextView rows in a RecyclerView, and draws the
 * row whose id matches selectedCountry with its own layout. getItemViewType picks the layout for
 * each position, onCreateViewHolder inflates it, and onBindViewHolder fills in the text and gives
 * the country to the holder. The holder's click listener later reports that country to
 * onCountrySelectedListener.
 */
package com.torlanix.views.countrylist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

class CountryListAdapter(
    context: Context,
    val countryList: List<CountryProfile>,
    val selectedCountry: CountryProfile,
    val onCountrySelectedListener: OnCountrySelectedListener
) : RecyclerView.Adapter<CountryListViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CountryListViewHolder, position: Int) {
        val country = countryList[position]
        // This must be set on every bind because holders are recycled; without it, a tap would
        // report the country the holder showed before.
        holder.country = countryList[position]
        // The text is joined without localisation, which is why the lint check is suppressed, and
        // a plus sign is put before countryCode.
        holder.textView.text =
            "${country.englishName} ${country.name} +${country.countryCode}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryListViewHolder {
        return when (viewType) {
            // Any view type other than 1 gets the unselected layout. The cast means each layout's
            // root must be a TextView, or inflating throws ClassCastException.
            1 -> {
                val view = inflater.inflate(
                    R.layout.login_country_list_item_selected,
                    parent,
                    false
                ) as TextView
                CountryListViewHolder(view, onCountrySelectedListener)
            }

            else -> {
                val view = inflater.inflate(
                    R.layout.login_country_list_item_unselected,
                    parent,
                    false
                ) as TextView
                CountryListViewHolder(view, onCountrySelectedListener)
            }
        }
    }

    override fun getItemCount(): Int = countryList.size

    // View type 1 marks the currently selected country, 0 all others
    override fun getItemViewType(position: Int): Int {
        // Rows are matched by id, not by object equality, so a different CountryProfile instance
        // with the same id still counts as selected.
        return if (countryList[position].id == selectedCountry.id) 1 else 0
    }

    companion object
}
