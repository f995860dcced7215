package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/**
 * The check boxes under the member data form: agreeing to the shop's terms and privacy policy (the
 * first option, required where shown) and receiving news by app notification, email and SMS (the
 * second to fourth options). The mode decides which of the two parts show.
 */
class OptionsCheckGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Mode {
        All,
        Notify,
        TermsAndPrivacy,
    }

    /** What the member checked, in the order the registration call takes them. */
    class OptionsStatus(
        @JvmField val isFirstOptionChecked: Boolean = false,
        @JvmField val isSecondOptionChecked: Boolean = false,
        @JvmField val isThirdOptionChecked: Boolean = false,
        @JvmField val isFourthOptionChecked: Boolean = false,
    )

    private val termsBox = CheckBox(context)
    private val termsError = TextView(context)
    private val pushBox = CheckBox(context)
    private val emailBox = CheckBox(context)
    private val smsBox = CheckBox(context)
    private var mode = Mode.TermsAndPrivacy

    init {
        orientation = VERTICAL
        pushBox.setText(R.string.member_setting_option_app_push)
        emailBox.setText(R.string.member_setting_option_email)
        smsBox.setText(R.string.member_setting_option_sms)
        termsError.setText(R.string.member_setting_option_terms_error)
        termsError.setTextColor(Color.parseColor("#D32F2F"))
        termsError.visibility = View.GONE
        listOf(termsBox, termsError, pushBox, emailBox, smsBox).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        termsBox.setOnCheckedChangeListener { _, checked -> if (checked) termsError.visibility = View.GONE }
    }

    fun setMode(mode: Mode, isPreCheckTermsOfService: Boolean) {
        this.mode = mode
        val showTerms = mode != Mode.Notify
        val showNotify = mode != Mode.TermsAndPrivacy
        termsBox.visibility = if (showTerms) View.VISIBLE else View.GONE
        termsBox.isChecked = showTerms && isPreCheckTermsOfService
        listOf(pushBox, emailBox, smsBox).forEach { it.visibility = if (showNotify) View.VISIBLE else View.GONE }
    }

    fun setNotificationChecked(checked: Boolean) {
        pushBox.isChecked = checked
        emailBox.isChecked = checked
        smsBox.isChecked = checked
    }

    fun setupTermsAndPrivacy() {
        termsBox.setText(R.string.member_setting_option_terms)
    }

    /** Whether the form may be sent: the terms are agreed, or the mode doesn't show them. */
    fun isChecked(): Boolean = mode == Mode.Notify || termsBox.isChecked

    fun showError() {
        termsError.visibility = View.VISIBLE
    }

    fun getOptionsStatus(): OptionsStatus {
        val showNotify = mode != Mode.TermsAndPrivacy
        return OptionsStatus(
            isFirstOptionChecked = isChecked(),
            isSecondOptionChecked = showNotify && pushBox.isChecked,
            isThirdOptionChecked = showNotify && emailBox.isChecked,
            isFourthOptionChecked = showNotify && smsBox.isChecked,
        )
    }
}
