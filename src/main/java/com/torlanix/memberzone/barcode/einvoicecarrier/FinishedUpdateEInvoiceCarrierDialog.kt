/*
 * Confirms that the carrier was saved, in a dialog 80% of the screen wide. It reuses the LINE
 * binding entry dialog layout and replaces its title, message and button texts. The caller sets
 * the button listener after creating the dialog. The positive button dismisses and then tells the
 * listener, while the negative tells the listener and then dismisses.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.memberzone.barcode.OnBtnClickListener

/**
 * Tells the member the carrier was saved; positive shows the carrier barcode, negative only closes.
 */
class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {

    /**
     * The listener is a field, not an argument, so a dialog the system recreates has none until it
     * is set again.
     */
    private var onBtnClickListener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        onBtnClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_line_binding_entry_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, e.g. a 1080px-wide screen gives an 864px dialog.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.line_binding_dialog_title).setText(R.string.e_invoice_carrier_update_finished_title)
        view.findViewById<TextView>(R.id.line_binding_dialog_message).setText(R.string.e_invoice_carrier_update_finished_message)
        val positive = view.findViewById<TextView>(R.id.line_binding_dialog_positive_button)
        val negative = view.findViewById<TextView>(R.id.line_binding_dialog_negative_button)
        positive.setText(R.string.show_e_invoice_carrier_btn)
        negative.setText(R.string.e_invoice_carrier_close_btn)
        // The primary style goes on the positive button here, unlike the carrier barcode dialog.
        CmsColor.getInstance().applyPrimaryButtonStyle(positive)
        CmsColor.getInstance().applySecondButtonStyle(negative)
        positive.setOnClickListener {
            // Dismiss comes first, so the dialog is closing when the listener shows the carrier
            // barcode.
            dismiss()
            onBtnClickListener?.onPositiveClick()
        }
        negative.setOnClickListener {
            // The listener hears the negative click before the dialog closes.
            onBtnClickListener?.onNegativeClick()
            dismiss()
        }
    }
}
