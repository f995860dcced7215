/*
 * Every text and the negative-button flag come from the arguments Bundle filled by newInstance.
 * onViewCreated reads them with requireArguments, so the popup must be created through
 * newInstance. It reuses the LINE binding entry layout, relabelling its title, message and
 * buttons. Both buttons run their callback if one is set and otherwise dismiss. Back presses and
 * outside taps cannot close the popup.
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
 * Tells the outcome of a LINE binding. An empty title hides the title; the negative button shows only
 * when asked for. Callbacks live in fields, so a recreated popup's buttons just close it.
 */
class LineBindingResultPopup : DialogFragment() {

    private var positiveBtnCallback: (() -> Unit)? = null
    private var negativeBtnCallback: (() -> Unit)? = null

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SUB_TITLE = "arg_sub_title"
        private const val ARG_POSITIVE_TEXT = "arg_positive_btn_text"
        private const val ARG_SHOW_NEGATIVE = "arg_show_negative_btn"

        /**
         * showNegativeBtn only controls visibility; the negative callback is still wired and runs
         * whenever the button is shown.
         */
        fun newInstance(
            title: String,
            subTitle: String,
            positiveBtnText: String,
            showNegativeBtn: Boolean,
        ): LineBindingResultPopup {
            return LineBindingResultPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_SUB_TITLE, subTitle)
                    putString(ARG_POSITIVE_TEXT, positiveBtnText)
                    putBoolean(ARG_SHOW_NEGATIVE, showNegativeBtn)
                }
            }
        }
    }

    /**
     * A set callback replaces the dismiss, so the callback has to close the popup itself when it
     * should close.
     */
    fun setCallbacks(positiveBtnCallback: () -> Unit, negativeBtnCallback: () -> Unit) {
        this.positiveBtnCallback = positiveBtnCallback
        this.negativeBtnCallback = negativeBtnCallback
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
        isCancelable = false
        // requireArguments throws IllegalStateException when the popup was built without
        // newInstance.
        val args = requireArguments()
        val title = args.getString(ARG_TITLE).orEmpty()
        view.findViewById<TextView>(R.id.line_binding_dialog_title).apply {
            // An empty or missing title sets the title view to GONE, so no blank space is left
            // above the message.
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            text = title
        }
        view.findViewById<TextView>(R.id.line_binding_dialog_message).text = args.getString(ARG_SUB_TITLE).orEmpty()
        val positive = view.findViewById<TextView>(R.id.line_binding_dialog_positive_button)
        val negative = view.findViewById<TextView>(R.id.line_binding_dialog_negative_button)
        positive.text = args.getString(ARG_POSITIVE_TEXT).orEmpty()
        // getBoolean defaults to false, so a missing flag hides the negative button.
        negative.visibility = if (args.getBoolean(ARG_SHOW_NEGATIVE)) View.VISIBLE else View.GONE
        CmsColor.getInstance().applyPrimaryButtonStyle(positive)
        CmsColor.getInstance().applySecondButtonStyle(negative)
        // Each callback returns Unit, so with a callback set, dismiss is never reached.
        positive.setOnClickListener { positiveBtnCallback?.invoke() ?: dismiss() }
        negative.setOnClickListener { negativeBtnCallback?.invoke() ?: dismiss() }
    }
}
