package com.torlanix.views.countrylist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/**
 * The content of the country picker dialog (layout login_dialog_select_country): the countries,
 * the selected one styled apart, and a close button. Picking a country goes to the listener.
 */
class CountryListDialogViewHolder(
    private val rootView: View,
    countryList: List<CountryProfile>,
    selectedCountry: CountryProfile,
    onClickCloseListener: View.OnClickListener,
    onCountrySelectedListener: OnCountrySelectedListener,
) {
    init {
        val list = rootView.findViewById<RecyclerView>(R.id.login_country_list)
        list.layoutManager = LinearLayoutManager(rootView.context)
        list.adapter = CountryListAdapter(rootView.context, countryList, selectedCountry, onCountrySelectedListener)
        rootView.findViewById<TextView>(R.id.login_country_list_close).setOnClickListener(onClickCloseListener)
    }

    fun getRootView(): View = rootView
}
