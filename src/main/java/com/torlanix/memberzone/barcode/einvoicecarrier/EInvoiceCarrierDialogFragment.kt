/*
 * Shows the e-invoice carrier code as text and as a barcode image in a dialog 90% of the screen
 * wide. The code, the positive wording and whether the positive button shows travel in the
 * arguments. The bitmap and both listeners are plain fields that the caller sets after newInstance
 * and before the view is built. The visibility listener hears onShow when the dialog starts and
 * onDismiss when it goes, so the caller can pair the two.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.memberzone.barcode.OnBtnClickListener
import com.torlanix.memberzone.barcode.OnVisibilityListener

/**
 * Shows the e-invoice carrier barcode (the bitmap is set before showing). The positive button goes
 * to the member barcode and shows only when the member barcode is enabled.
 */
class EInvoiceCarrierDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_CARRIER_CODE = "com.torlanix.extra.carrier.code"
        private const val ARG_POSITIVE_TEXT = "com.torlanix.extra.positive.text"
        private const val ARG_SHOW_POSITIVE = "com.torlanix.extra.show.positive"

        /**
         * JvmStatic lets Java callers write EInvoiceCarrierDialogFragment.newInstance(...) without
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(carrierCode: String, positiveWording: String, isMemberBarCodeEnabled: Boolean): EInvoiceCarrierDialogFragment {
            return EInvoiceCarrierDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CARRIER_CODE, carrierCode)
                    putString(ARG_POSITIVE_TEXT, positiveWording)
                    putBoolean(ARG_SHOW_POSITIVE, isMemberBarCodeEnabled)
                }
            }
        }
    }

    /**
     * Unlike the arguments these fields are not saved in the bundle, so a dialog the system
     * recreates has no bitmap and no listeners until they are set again.
     */
    private var barCodeBitmap: Bitmap? = null
    private var onBtnClickListener: OnBtnClickListener? = null
    private var onVisibilityListener: OnVisibilityListener? = null

    fun setBarCodeBitmap(bitmap: Bitmap) {
        barCodeBitmap = bitmap
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        onBtnClickListener = listener
    }

    fun setOnVisibilityListener(listener: OnVisibilityListener) {
        onVisibilityListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_einvoice_carrier_barcode_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.einvoice_carrier_code_text).text = args.getString(ARG_CARRIER_CODE).orEmpty()
        // A null bitmap leaves the image view empty.
        view.findViewById<ImageView>(R.id.einvoice_carrier_code_img).setImageBitmap(barCodeBitmap)
        val positive = view.findViewById<TextView>(R.id.einvoice_carrier_positive_btn)
        val negative = view.findViewById<TextView>(R.id.einvoice_carrier_negative_btn)
        positive.text = args.getString(ARG_POSITIVE_TEXT).orEmpty()
        // GONE hides the button and frees its space; a missing flag reads as false.
        positive.visibility = if (args.getBoolean(ARG_SHOW_POSITIVE)) View.VISIBLE else View.GONE
        // Here the positive button gets the second style and the negative the primary, the reverse
        // of FinishedUpdateEInvoiceCarrierDialog.
        CmsColor.getInstance().applySecondButtonStyle(positive)
        CmsColor.getInstance().applyPrimaryButtonStyle(negative)
        positive.setOnClickListener {
            // Positive dismisses first and only then calls the listener, which leads on to the
            // member barcode.
            dismiss()
            onBtnClickListener?.onPositiveClick()
        }
        negative.setOnClickListener {
            // Negative calls the listener before it dismisses, the reverse order of positive.
            onBtnClickListener?.onNegativeClick()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its width can be set here, e.g. 972px on a 1080px-wide
        // screen.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // onStart also runs again when the app comes back to the foreground, so onShow can fire
        // more than once per showing.
        onVisibilityListener?.onShow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss is called after the dialog's own handling, so the caller can restore the
        // brightness.
        onVisibilityListener?.onDismiss()
    }
}
