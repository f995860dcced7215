/*
 * Builds a back-in-stock alert dialog whose content is made in code: an e-mail field, an error
 * line that stays hidden until needed, and cancel and confirm buttons. Each click goes to the
 * registered listener. The caller then reads getEmail and may call showErrorMessage, and both do
 * nothing useful until onCreateDialog has created the views.
 */
package com.torlanix.backinstockalert.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Asks for the e-mail address that back-in-stock alerts go to, when the member has none on file;
 * the buttons report to [OnBtnClickListener], which checks the address and closes the dialog.
 */
class BackInStockAlertDialogFragment : DialogFragment() {

    interface OnBtnClickListener {
        fun onConfirmClick()

        fun onCancelClick()
    }

    private var listener: OnBtnClickListener? = null
    private var emailEditText: EditText? = null
    private var errorTextView: TextView? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.listener = listener
    }

    /**
     * The typed address with surrounding spaces trimmed. It is empty when the field is blank or
     * the dialog has not been created yet.
     */
    fun getEmail(): String = emailEditText?.text?.toString()?.trim().orEmpty()

    /**
     * Unhides the error line, which starts out GONE. Before onCreateDialog both views are null, so
     * the call changes nothing.
     */
    fun showErrorMessage(message: String) {
        errorTextView?.text = message
        errorTextView?.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val email = EditText(context).apply {
            id = R.id.back_in_stock_alert_email
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            hint = context.getString(R.string.member_setting_email)
        }
        val error = TextView(context).apply { visibility = View.GONE }
        val confirm = Button(context).apply {
            id = R.id.back_in_stock_alert_confirm
            text = context.getString(R.string.ok)
            // With no listener set, a tap does nothing.
            setOnClickListener { listener?.onConfirmClick() }
        }
        val cancel = Button(context).apply {
            text = context.getString(R.string.cancel)
            setOnClickListener { listener?.onCancelClick() }
        }
        // These references let getEmail and showErrorMessage reach the views after the dialog is
        // built.
        emailEditText = email
        errorTextView = error
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp turned into pixels, e.g. density 2.0 gives 32 px. The bottom padding is 0.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
            addView(email)
            addView(error)
            addView(LinearLayout(context).apply {
                addView(cancel)
                addView(confirm)
            })
        }
        // The builder gets no buttons of its own, so no tap closes the dialog automatically; the
        // listener has to dismiss it.
        return AlertDialog.Builder(context)
            .setTitle(R.string.subscribe_back_in_stock_alert)
            .setView(content)
            .create()
    }
}
