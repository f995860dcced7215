/*
 * Holds only callbacks, all in fields set through the two setters. They are lost if the fragment
 * is recreated, and the buttons then fall back to dismiss. The dialog is made non-cancelable, so
 * back presses and outside taps do not close it and the member has to choose agree or decline.
 */
package com.torlanix.memberzone.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor

/**
 * Asks the member to agree to the data sharing with LINE before binding. Agree starts the binding
 * (the caller's listener), decline only closes; the privacy-policy link reports to its own listener.
 */
class LineBindingPrivacyDialog : DialogFragment() {

    private var doOnPrivacyPolicyClickListener: (() -> Unit)? = null
    private var doOnAgreeClickListener: (() -> Unit)? = null
    private var doOnDeclineClickListener: (() -> Unit)? = null

    fun setOnPrivacyPolicyClickListener(doOnPrivacyPolicyClickListener: () -> Unit) {
        this.doOnPrivacyPolicyClickListener = doOnPrivacyPolicyClickListener
    }

    fun setOnAgreeAndDeclineClickListener(
        doOnAgreeClickListener: () -> Unit,
        doOnDeclineClickListener: () -> Unit,
    ) {
        this.doOnAgreeClickListener = doOnAgreeClickListener
        this.doOnDeclineClickListener = doOnDeclineClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_line_binding_privacy_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // Sets the width to 80% of the screen, applied once the dialog window exists.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so a recreated dialog is non-cancelable too.
        isCancelable = false
        // Tapping the policy link never closes the dialog, and nothing happens if no listener is
        // set.
        view.findViewById<TextView>(R.id.line_binding_privacy_policy).setOnClickListener {
            doOnPrivacyPolicyClickListener?.invoke()
        }
        val agree = view.findViewById<TextView>(R.id.line_binding_dialog_positive_button)
        val decline = view.findViewById<TextView>(R.id.line_binding_dialog_negative_button)
        CmsColor.getInstance().applyPrimaryButtonStyle(agree)
        CmsColor.getInstance().applySecondButtonStyle(decline)
        // A set listener replaces the dismiss, because invoke returns Unit and the elvis never
        // falls through. The listener has to close the dialog itself if the dialog should close.
        agree.setOnClickListener { doOnAgreeClickListener?.invoke() ?: dismiss() }
        decline.setOnClickListener { doOnDeclineClickListener?.invoke() ?: dismiss() }
    }
}
