/*
 * Has fixed content: it reuses the LINE binding entry layout, fills the title, message and button
 * from string resources, hides the negative button and wires the positive one to dismiss. With no
 * arguments or callbacks it rebuilds fully after recreation. It stays cancelable by back press or
 * outside tap.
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
 * Shown after LINE was bound and the joining coupon was given; its one button closes it.
 */
class LineBindingSuccessPopup : DialogFragment() {

    companion object {
        fun newInstance(): LineBindingSuccessPopup = LineBindingSuccessPopup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_line_binding_entry_dialog, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.line_binding_dialog_title).setText(R.string.memberzone_line_binding_success_title)
        view.findViewById<TextView>(R.id.line_binding_dialog_message).setText(R.string.memberzone_line_binding_success_message)
        // Hidden so that only the confirm button is offered.
        view.findViewById<TextView>(R.id.line_binding_dialog_negative_button).visibility = View.GONE
        view.findViewById<TextView>(R.id.line_binding_dialog_positive_button).apply {
            setText(R.string.memberzone_line_binding_confirm_btn)
            CmsColor.getInstance().applyPrimaryButtonStyle(this)
            // The tap only dismisses; the class offers no callback for the host to react to it.
            setOnClickListener { dismiss() }
        }
    }
}
