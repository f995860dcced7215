/*
 * Binds the phone-input layout to the presenter: it finds the phone field, the country code text
 * and the dropdown icon, passes the keyboard Done action to submitPhoneNumber, and shows the
 * country picker as an AlertDialog. A tap on the country code either opens the picker or, while
 * the list or selection is missing, asks for the list through fetchCountryProfiles, whose response
 * then opens the picker. The presenter toggles the picker through setCountryCodeEnabled and
 * reports problems through showMessage and showInvalidInput.
 */
package com.torlanix.module.login.phoneinput

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.R
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.views.countrylist.CountryListDialogViewHolder
import com.torlanix.views.countrylist.OnCountrySelectedListener
import kotlin.jvm.JvmField

class PhoneNumberInputView(private val presenter: PhoneNumberInputContract.Presenter, view: View) : PhoneNumberInputContract.View {
    private val context: Context = view.context
    private val phoneInputLayout: CustomInputTextLayout =
        view.findViewById(R.id.id_et_phone)

    @JvmField
    val countryCodeView: TextView =
        view.findViewById(R.id.id_tv_country_code)

    private val dropdownIcon: IconTextView =
        view.findViewById(R.id.icon_dropdown)

    @JvmField
    var countryListHolder: CountryListDialogViewHolder? = null

    @JvmField
    var countryDialog: AlertDialog? = null

    init {
        // Starts in the placeholder colour; setCountryCodeEnabled repaints it black or in the
        // disabled colour once the presenter has checked the list.
        countryCodeView.setBackgroundResource(com.torlanix.module.base.R.drawable.bg_login_input_phone_et)
        countryCodeView.setTextColor(
            ContextCompat.getColor(
                context,
                com.torlanix.module.base.R.color.phone_number_input_text_place_holder
            )
        )
        countryCodeView.setClickable(false)
        // Returning true for IME_ACTION_DONE consumes the action; every other code returns false
        // and is left to the default handling.
        phoneInputLayout.setOnEditListener { v, keyCode, event ->
            when (keyCode) {
                EditorInfo.IME_ACTION_DONE -> {
                    presenter.submitPhoneNumber()
                    true
                }
                else -> false
            }
        }

        phoneInputLayout.setupInputField()
        countryCodeView.setOnClickListener { v ->
            val countryList = presenter.getCountryProfileList()
            // With no loaded list or no selection there is nothing to show, so taps are turned off
            // while the request runs; when it finishes, updateInputEnabled sets the clickable
            // state again.
            if (countryList == null || countryList.isEmpty() || presenter.getSelectedCountry() == null) {
                countryCodeView.setClickable(false)
                presenter.fetchCountryProfiles()
            } else {
                showCountryDialog()
            }
        }
    }

    override fun getInputText(): String {
        return phoneInputLayout.getText()
    }

    override fun setCountryCode(selectedCountryCode: String) {
        countryCodeView.text = selectedCountryCode
    }

    override fun showCountryDialog() {
        val countryList = presenter.getCountryProfileList()
        val selectedCountry = presenter.getSelectedCountry()
        // This guard is needed because fetchCountryProfiles calls this after any delivered
        // response, including one that handleResponse ignored.
        if (countryList == null || countryList.isEmpty() || selectedCountry == null) {
            return
        }

        val contentView: android.view.View =
            LayoutInflater.from(context).inflate(com.torlanix.R.layout.login_dialog_select_country, null)
        val onClickCloseListener = android.view.View.OnClickListener { dismissCountryDialog() }
        val holder = CountryListDialogViewHolder(
            contentView,
            countryList,
            selectedCountry,
            onClickCloseListener,
            object : OnCountrySelectedListener {
                // Clears the phone field's error mark, then lets the presenter update the
                // selection and the code text, then closes this dialog.
                override fun onCountrySelected(country: CountryProfile) {
                    phoneInputLayout.clearErrorState()
                    presenter.selectCountry(country)
                    countryDialog?.dismiss()
                }
            })

        val builder = AlertDialog.Builder(context)
        builder.setView(holder.getRootView())

        // Stored so that dismissCountryDialog, used by the close button, can reach the dialog;
        // each call overwrites the earlier references.
        countryListHolder = holder
        countryDialog = builder.show()
    }

    override fun showMessage(message: String) {
        // Shows a confirm dialog with an empty title whose button only dismisses it, and also
        // marks the phone field as in error.
        LoginDialogUtils.showConfirmDialog(
            context,
            "",
            message,
            { d, i -> onDialogDismissClicked(d, i) },
            null
        )
        phoneInputLayout.showErrorState()
    }

    override fun setCountryCodeEnabled(isClickable: Boolean) {
        countryCodeView.isClickable = isClickable
        applyDropdownState(isClickable)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @VisibleForTesting
    fun applyDropdownState(isClickable: Boolean) {
        if (isClickable) {
            countryCodeView.setTextColor(Color.BLACK)
            dropdownIcon.visibility = android.view.View.VISIBLE
        } else {
            countryCodeView.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.module.base.R.color.phone_number_input_text_disable_color
                )
            )
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // the picker is locked.
            dropdownIcon.visibility = android.view.View.INVISIBLE
        }
    }

    override fun hideKeyboard() {
        ContextUtils.hideKeyboard(context, phoneInputLayout)
    }

    override fun showKeyboard() {
        ContextUtils.showKeyboard(context, phoneInputLayout)
    }

    override fun showInvalidInput() {
        // submitPhoneNumber calls this only when no country is selected, so the error background
        // and red text go on the country code view rather than on the phone field.
        countryCodeView.setBackgroundResource(com.torlanix.module.base.R.drawable.bg_login_input_phone_error_et)
        countryCodeView.setTextColor(Color.RED)
    }

    fun dismissCountryDialog() {
        countryDialog?.dismiss()
    }

    fun onDialogDismissClicked(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
