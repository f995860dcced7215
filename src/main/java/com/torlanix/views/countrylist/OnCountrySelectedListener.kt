package com.torlanix.views.countrylist

import com.torlanix.data.model.login.CountryProfile

/** Told which country the member picked from the country list. */
interface OnCountrySelectedListener {
    fun onCountrySelected(country: CountryProfile)
}
