/*
 * Wires a text field, two styled buttons and a progress bar to UpdateEInvoiceCarrierViewModel.
 * onViewCreated binds the views, attaches the click listeners and observes three LiveData streams,
 * then fetches the stored code once on first creation. Confirm trims the field and calls
 * updateCarrierCode, and the outcome comes back through updateCarrierCodeEvent. The host's
 * callback and button listener are plain fields set through the setters, so they are not restored
 * when the fragment is recreated.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.memberzone.barcode.OnBtnClickListener
import com.torlanix.sidebar.helper.MemberHelper

/**
 * Lets the member set or change the e-invoice carrier code. It loads the code on the server into
 * the field; confirm saves the field's code, and only a saved code closes the dialog (callback
 * first, then the positive click); a rejected code shows the server's message.
 */
class UpdateEInvoiceCarrierDialog : DialogFragment() {

    interface OnCarrierChangeCallback {
        fun onCarrierChange(code: String)
    }

    private var onCarrierChangeCallback: OnCarrierChangeCallback? = null
    private var onBtnClickListener: OnBtnClickListener? = null

    /**
     * viewModels runs this factory lambda only when no view model exists yet for this fragment, so
     * a recreated dialog reuses the instance built from the shop id and a MemberHelper on the
     * first context.
     */
    private val viewModel by viewModels<UpdateEInvoiceCarrierViewModel> {
        UpdateEInvoiceCarrierViewModelFactory(UpdateEInvoiceCarrierRepo(NyConfigV2.ShopId, MemberHelper(context)))
    }

    /**
     * These are bound in onViewCreated; reading them before that throws, because they are
     * lateinit.
     */
    private lateinit var input: EditText
    private lateinit var errorText: TextView
    private lateinit var progressBar: ProgressBar

    fun setOnCarrierChangeCallback(callback: OnCarrierChangeCallback?) {
        onCarrierChangeCallback = callback
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        onBtnClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_update_einvoice_carrier_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // Sets the window to 90% of the screen width, so 1080 px gives 972. This is done in
        // onStart because the dialog window exists only by then.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input = view.findViewById(R.id.einvoice_carrier_input)
        errorText = view.findViewById(R.id.einvoice_carrier_error)
        progressBar = view.findViewById(R.id.einvoice_carrier_progress)
        val positive = view.findViewById<TextView>(R.id.einvoice_carrier_positive_btn)
        val negative = view.findViewById<TextView>(R.id.einvoice_carrier_negative_btn)
        CmsColor.getInstance().applyPrimaryButtonStyle(positive)
        CmsColor.getInstance().applySecondButtonStyle(negative)

        positive.setOnClickListener {
            // Hides the previous error before each attempt, so a stale message does not stay
            // visible while the new save runs.
            errorText.visibility = View.GONE
            // Trimming sends " x " as "x", and showError true is passed on to the update.
            viewModel.updateCarrierCode(input.text.toString().trim(), true)
        }
        negative.setOnClickListener {
            // The negative listener runs first, and dismiss runs whether or not a listener is set.
            onBtnClickListener?.onNegativeClick()
            dismiss()
        }

        // A null or false value hides the spinner; only true shows it.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // Fills the field only when it is empty, so a code the member already typed is not
        // overwritten when the stored code arrives or is re-delivered after a view recreation.
        viewModel.carrierCodeLiveData.observe(viewLifecycleOwner) { code ->
            if (input.text.isEmpty()) input.setText(code)
        }
        viewModel.updateCarrierCodeEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UpdateCarrierCodeEvent.Success -> {
                    // The callback gets the field's trimmed text as it reads when the event
                    // arrives, not a value carried by the event.
                    onCarrierChangeCallback?.onCarrierChange(input.text.toString().trim())
                    // Without a positive listener the elvis falls through to dismiss, so the
                    // dialog still closes after a successful save.
                    onBtnClickListener?.onPositiveClick() ?: dismiss()
                }
                is UpdateCarrierCodeEvent.Failed -> {
                    errorText.visibility = View.VISIBLE
                    // An empty server message is replaced by the generic failure string, so the
                    // error line never shows blank.
                    errorText.text = event.message.ifEmpty { getString(R.string.e_invoice_carrier_update_failed) }
                }
                // Covers the null that the observer of this nullable event type may deliver.
                null -> {}
            }
        }
        // The fetch runs only on first creation. After a configuration change, the retained view
        // model's carrierCodeLiveData re-delivers the last code, so no second request is made.
        if (savedInstanceState == null) {
            viewModel.getCarrierCode(false)
        }
    }
}
