/*
 * Holds the phone-input screen's state and drives its View: attachView stores the View and starts
 * a country-list request, and an accepted response fills countryList, picks a default country and
 * writes its code text. Both fetch paths end, on success or failure, in updateInputEnabled, which
 * decides whether the country code can be tapped. Picking a country updates the selection, then
 * the clickable state, then the text. submitPhoneNumber hands the chosen country and the raw input
 * text to the registered listener.
 */
package com.torlanix.module.login.phoneinput

import androidx.annotation.VisibleForTesting
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.GetCountryProfileListResponse

class PhoneNumberInputPresenter(private val disposableHelper: CompositeDisposableHelper,
                                private val repository: PhoneNumberInputRepository) : PhoneNumberInputContract.Presenter {

    /**
     * Set only by attachView, so any View call made before it throws, because the property is
     * lateinit.
     */
    private lateinit var view: PhoneNumberInputContract.View

    private var countryList: List<CountryProfile>? = null
    private var selectedCountry: CountryProfile? = null
    /**
     * Read only by updateInputEnabled, so a change takes effect at the next load finish or country
     * selection.
     */
    private var notSupported: Boolean = false

    private var enteredListener: OnPhoneNumberEnteredListener? = null

    override fun getPhoneNumber(): String {
        return view.getInputText()
    }

    override fun getCountryAliasCode(): String {
        return getSelectedCountry()?.aliasCode ?: ""
    }

    override fun getCountryId(): Int {
        // Returns 0 when no country is selected; the alias and country code getters fall back to
        // an empty string instead.
        return getSelectedCountry()?.id ?: 0
    }

    override fun showError(message: String) {
        view.showMessage(message)
    }

    override fun getSelectedCountry(): CountryProfile? {
        return selectedCountry
    }

    override fun setOnPhoneNumberEnteredListener(listener: OnPhoneNumberEnteredListener) {
        enteredListener = listener
    }

    override fun attachView(view: PhoneNumberInputContract.View) {
        this.view = view
        fetchCountryList()
    }

    override fun getCountryCode(): String {
        return getSelectedCountry()?.countryCode ?: ""
    }

    override fun setNotSupported(isNotSupport: Boolean) {
        notSupported = isNotSupport
    }

    override fun selectCountry(countryProfile: CountryProfile) {
        setSelectedCountry(countryProfile)
        updateInputEnabled()
        updateCountryCodeText()
    }

    /**
     * Sends the same request as fetchCountryList, but a delivered response also opens the country
     * dialog; doFinally runs updateInputEnabled after completion, error or cancellation.
     */
    override fun fetchCountryProfiles() {
        disposableHelper.add(
                repository.getCountryProfileList()
                        .doFinally { onRetryFinished() }
                        .subscribeWith(createSubscriber { handleCountryListLoadedAndShow(it) })
        )
    }

    override fun submitPhoneNumber() {
        if (getSelectedCountry() == null) {
            view.showInvalidInput()
            return
        }
        // Nothing happens when no listener is registered, and the number is passed on exactly as
        // typed.
        getSelectedCountry()?.let {
            enteredListener?.onPhoneNumberEntered(it, getPhoneNumber())
        }
    }

    override fun getCountryProfileList(): List<CountryProfile>? {
        return countryList
    }

    fun fetchCountryList() {
        disposableHelper.add(
                repository.getCountryProfileList()
                        .doFinally { onLoadFinished() }
                        .subscribeWith(createSubscriber { handleCountryListLoaded(it) })
        )
    }

    // Prefers the country whose alias code matches the locale, otherwise the first one
    @VisibleForTesting
    fun findMatchingCountry(candidates: List<CountryProfile>?): CountryProfile? {
        // Matching ignores case, e.g. locale "jp" picks the profile with aliasCode "JP"; a null or
        // empty list gives null.
        return candidates?.find { repository.getLocaleString().equals(it.aliasCode, true) }
            ?: candidates?.getOrNull(0)
    }

    // Country selection is locked when unsupported or when only one country is offered
    @VisibleForTesting
    fun updateInputEnabled() {
        // Example: with notSupported false, a one-element list disables the picker, while a null
        // list or two or more countries enables it.
        if (notSupported || (getCountryProfileList() != null && getCountryProfileList()?.size == 1)) {
            view.setCountryCodeEnabled(false)
        } else {
            view.setCountryCodeEnabled(true)
        }
    }

    fun updateCountryCodeText() {
        // For example, aliasCode "JP" and countryCode "81" give "JP+81"; with no selection the
        // text is just "+".
        view.setCountryCode("" + (getSelectedCountry()?.aliasCode ?: "") + "+" + (getSelectedCountry()?.countryCode
                ?: ""))
    }

    fun setCountryList(countryList: List<CountryProfile>?) {
        this.countryList = countryList
    }

    private fun onLoadFinished() {
        updateInputEnabled()
    }

    private fun onRetryFinished() {
        updateInputEnabled()
    }

    @VisibleForTesting
    fun handleResponse(data: GetCountryProfileListResponse) {
        // Only a response whose returnCode equals "API0001" is applied; any other code, or a null
        // or empty data list, leaves the current list and selection as they were.
        if (data.returnCode == "API0001") {
            val profileList = data.data
            if (profileList != null && profileList.size > 0) {
                setCountryList(profileList)
                // Replaces any earlier choice, so every accepted re-fetch resets the selection to
                // the locale match or the first entry.
                setSelectedCountry(findMatchingCountry(profileList))
                updateCountryCodeText()
            }
        }
    }

    fun setSelectedCountry(selectedCountry: CountryProfile?) {
        this.selectedCountry = selectedCountry
    }

    private fun handleCountryListLoadedAndShow(response: GetCountryProfileListResponse) {
        handleResponse(response)
        view.showCountryDialog()
    }

    private fun handleCountryListLoaded(response: GetCountryProfileListResponse) {
        handleResponse(response)
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed to
     * setOnPhoneNumberEnteredListener.
     */
    fun interface OnPhoneNumberEnteredListener {
        fun onPhoneNumberEntered(countryProfile: CountryProfile, phoneNumber: String)
    }
}
