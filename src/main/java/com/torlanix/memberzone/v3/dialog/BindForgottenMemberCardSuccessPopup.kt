/*
 * Shows a fixed-width dialog that cannot be dismissed by back press or outside touch, reporting a
 * success count and a fail count in red inside a localized message. newInstance stores both counts
 * in the fragment arguments, and getters read them back on each use. The button callbacks live
 * only in fields set by setListeners. Clicks only invoke those callbacks, so closing the dialog is
 * up to the caller's code.
 */
package com.torlanix.memberzone.v3.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.base.views.custom.formatWithSpans
import com.torlanix.databinding.BindForgottenMemberCardSuccessPopupBinding
import com.torlanix.module.base.R

@StabilityInferred(parameters = 0)
class BindForgottenMemberCardSuccessPopup : DialogFragment() {
    private lateinit var binding: BindForgottenMemberCardSuccessPopupBinding
    /**
     * The click handlers read this field at click time, so setListeners works before or after the
     * view exists. A null value makes the click do nothing.
     */
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    fun setListeners(
        confirmListener: () -> Unit,
        cancelListener: () -> Unit
    ) {
        this.confirmListener = confirmListener
        this.cancelListener = cancelListener
    }

    companion object {
        private const val ARG_SUCCESS_COUNT = "arg_success_count"
        private const val ARG_FAIL_COUNT = "arg_fail_count"

        fun newInstance(
            successCount: String,
            failCount: String
        ): BindForgottenMemberCardSuccessPopup {
            return BindForgottenMemberCardSuccessPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_SUCCESS_COUNT, successCount)
                    putString(ARG_FAIL_COUNT, failCount)
                }
            }
        }
    }

    /**
     * Falls back to "0" whether the key is missing or the fragment has no arguments, so the
     * message never gets a null count.
     */
    private val successCount: String
        get() = arguments?.getString(ARG_SUCCESS_COUNT, "0") ?: "0"
    private val failCount: String
        get() = arguments?.getString(ARG_FAIL_COUNT, "0") ?: "0"

    /**
     * requireContext makes this usable only while the fragment is attached, as it is in
     * onViewCreated.
     */
    private fun buildRedSpannable(text: String): CharSequence = SpannableStringBuilder().appendWithSpans(
        text,
        ForegroundColorSpan(requireContext().getColor(R.color.cms_color_regularRed))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BindForgottenMemberCardSuccessPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sets the width to 80% of the screen width; for example, 1080 px gives 864 px.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(com.torlanix.R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        // Passes both red spannables to formatWithSpans as the template's arguments, so each count
        // keeps its colour in the final text.
        val message = requireContext().getString(com.torlanix.R.string.forget_member_card_bind_forgotten_popup_message)
            .formatWithSpans(
                buildRedSpannable(successCount),
                buildRedSpannable(failCount)
            )

        binding.messageText.text = message
        CmsColor.getInstance().applyPrimaryButtonStyle(binding.confirmButton)

        binding.confirmButton.setOnClickListener { confirmListener?.invoke() }
        binding.cancelButton.setOnClickListener { cancelListener?.invoke() }
    }
}
