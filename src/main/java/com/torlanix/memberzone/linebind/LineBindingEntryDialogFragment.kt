/*
 * The title and message travel in the arguments Bundle from newInstance, so they survive
 * recreation. The three callbacks sit in plain fields set by the host after construction. Each
 * button runs its callback if one is set and otherwise dismisses. A set callback replaces the
 * dismiss, so closing is then up to the host.
 */
package com.torlanix.memberzone.linebind

import android.content.DialogInterface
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
 * Asks the member to bind LINE; title and message come from LineBindingWordingHelper. The callbacks
 * live in fields only, so a recreated dialog's buttons just close it.
 */
class LineBindingEntryDialogFragment : DialogFragment() {

    private var onDismissEvent: (() -> Unit)? = null
    private var positiveEvent: (() -> Unit)? = null
    private var negativeEvent: (() -> Unit)? = null

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"

        /**
         * Use this factory rather than the constructor, so the texts are stored in the arguments
         * and restored with the fragment.
         */
        fun newInstance(title: String, message: String): LineBindingEntryDialogFragment {
            return LineBindingEntryDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }

    fun setOnDismissEvent(event: () -> Unit) {
        onDismissEvent = event
    }

    fun setButtonClickEvents(positiveEvent: () -> Unit, negativeEvent: () -> Unit) {
        this.positiveEvent = positiveEvent
        this.negativeEvent = negativeEvent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_line_binding_entry_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // Sets the width to 80% of the screen, so 1080 px becomes 864. This is set in onStart,
        // once the window exists.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orEmpty shows empty text when the fragment was made without newInstance and has no
        // arguments.
        view.findViewById<TextView>(R.id.line_binding_dialog_title).text = arguments?.getString(ARG_TITLE).orEmpty()
        view.findViewById<TextView>(R.id.line_binding_dialog_message).text = arguments?.getString(ARG_MESSAGE).orEmpty()
        val positive = view.findViewById<TextView>(R.id.line_binding_dialog_positive_button)
        val negative = view.findViewById<TextView>(R.id.line_binding_dialog_negative_button)
        CmsColor.getInstance().applyPrimaryButtonStyle(positive)
        CmsColor.getInstance().applySecondButtonStyle(negative)
        // invoke returns Unit, which is never null, so dismiss is skipped whenever a callback is
        // set.
        positive.setOnClickListener { positiveEvent?.invoke() ?: dismiss() }
        negative.setOnClickListener { negativeEvent?.invoke() ?: dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal: the button fallbacks, the host closing the dialog, and
        // cancelling by back press or outside tap.
        onDismissEvent?.invoke()
    }
}
