/*
 * Defines the two sides of the phone-number entry step: the Presenter keeps the country list, the
 * chosen country and a not-supported flag, and the View shows the input, the country code and
 * dialogs. The presenter must get its View through attachView before it calls any View method, and
 * the View calls back into the presenter for the list, the selection, fetching and submission.
 */
package com.torlanix.module.login.phoneinput

import com.torlanix.data.model.login.CountryProfile

interface PhoneNumberInputContract {
    interface Presenter {
        fun getPhoneNumber(): String
        fun getCountryAliasCode(): String
        fun getCountryId(): Int
        fun showError(message: String)
        fun getSelectedCountry(): CountryProfile?
        fun setOnPhoneNumberEnteredListener(listener: PhoneNumberInputPresenter.OnPhoneNumberEnteredListener)
        fun attachView(view: View)
        fun getCountryCode(): String
        fun setNotSupported(isNotSupport: Boolean)
        fun selectCountry(countryProfile: CountryProfile)
        fun fetchCountryProfiles()
        fun submitPhoneNumber()
        fun getCountryProfileList(): List<CountryProfile>?
    }

    interface View {
        fun getInputText(): String
        fun setCountryCode(selectedCountryCode: String)
        fun showCountryDialog()
        fun showMessage(message: String)
        fun setCountryCodeEnabled(isClickable: Boolean)
        fun hideKeyboard()
        fun showKeyboard()
        fun showInvalidInput()
    }
}
