/*
 * Lets the user enter a phone number with a country code prefix. setup shows the code of the first
 * selected CountryCode, makes the prefix open a CountryCodeSelectorDialog when more than one code
 * exists, and wires the keyboard Done action. Callers then read the number with getCurrentInput
 * and show or hide an error line with setErrorHint, whose visibility change runs through
 * runWithTransition. Apart from its child views and their listeners, the view holds no state of
 * its own.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ContextUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.uiv2.transfer.data.CountryCode

internal class PhoneInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view at construction, and the child views named by the
     * bindView properties below come from it.
     */
    init {
        inflate(context, R.layout.layout_phone_input, this)
    }

    private val countryCodeContainer: LinearLayout by bindView(R.id.country_code_container)
    private val countryCodeText: TextView by bindView(R.id.country_code)
    private val errorHint: TextView by bindView(R.id.phone_input_error_hint)
    private val editText: EditText by bindView(R.id.phone_input_edit_text)

    fun clearInput() {
        editText.editableText.clear()
    }

    fun clearError() {
        // Passing an empty string hides the hint instead of showing an empty line.
        setErrorHint("")
    }

    fun setErrorHint(text: String) {
        runWithTransition {
            if (text.isNotEmpty()) {
                errorHint.text = text
                errorHint.visibility = VISIBLE
            } else {
                errorHint.visibility = GONE
            }
        }
    }

    /**
     * layoutChange runs after beginDelayedTransition, so the 100 ms AutoTransition records the
     * layout both before and after the change.
     */
    fun runWithTransition(layoutChange: () -> Unit) {
        val transition: TransitionSet = AutoTransition().apply {
            duration = 100L
            // Animate from the grandparent when there is one, so the surrounding layout follows the change
            val transitionGroup =
                parent?.parent as? ViewGroup
            TransitionManager.beginDelayedTransition(
                transitionGroup ?: this@PhoneInputView,
                this
            )
            layoutChange()
            TransitionManager.endTransitions(this@PhoneInputView)
        }
    }

    fun setup(
        data: List<CountryCode>,
        onSelectCountryCode: (CountryCode) -> Unit,
        onActionDone: () -> Unit
    ) {
        // If no item is selected, the label keeps whatever text it already has.
        data.firstOrNull {
            it.isSelected
        }?.let {
            countryCodeText.text = it.code
        }
        // With exactly one code the container is disabled, and showCountrySelector also requires
        // more than one item, so a one-item list never opens the dialog, not even from
        // countryCodeText.
        val allowSelect = data.size != 1
        countryCodeContainer.isEnabled = allowSelect
        countryCodeContainer.setOnClickListener {
            showCountrySelector(data, onSelectCountryCode)
        }
        countryCodeText.setOnClickListener {
            showCountrySelector(data, onSelectCountryCode)
        }
        // Returning true consumes the Done action; any other action returns false, so its default
        // handling goes on.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionDone()
                ContextUtils.hideKeyboard(context, editText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun getCurrentInput(): String = editText.text.toString()

    private fun showCountrySelector(data: List<CountryCode>, onCountrySelected: (CountryCode) -> Unit) {
        if (data.size > 1) {
            CountryCodeSelectorDialog(context, data) { selected ->
                onCountrySelected(selected)
            }.show()
        }
    }
}
