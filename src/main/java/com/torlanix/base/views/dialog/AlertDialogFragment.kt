package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * An alert shown as a dialog fragment, so that it is owned by the activity's fragment manager.
 * Build it with [AlertDialogFragmentBuilder]. Its click listeners are not kept across a
 * re-creation of the activity: a re-created alert closes itself.
 */
open class AlertDialogFragment : DialogFragment() {

    internal var title: String? = null
    internal var message: String? = null
    internal var positiveText: String? = null
    internal var positiveListener: DialogInterface.OnClickListener? = null
    internal var negativeText: String? = null
    internal var negativeListener: DialogInterface.OnClickListener? = null
    private var built = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        positiveText?.let { builder.setPositiveButton(it, positiveListener) }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        if (!built) {
            dismissAllowingStateLoss()
        }
    }

    internal fun markBuilt() {
        built = true
    }

    open class AlertDialogFragmentBuilder(protected val activity: FragmentActivity) {

        protected open val fragment: AlertDialogFragment by lazy { AlertDialogFragment() }

        fun setTitle(title: String?): AlertDialogFragmentBuilder = apply { fragment.title = title }

        fun setTitle(@StringRes titleRes: Int): AlertDialogFragmentBuilder = setTitle(activity.getString(titleRes))

        fun setMessage(message: String?): AlertDialogFragmentBuilder = apply { fragment.message = message }

        fun setMessage(@StringRes messageRes: Int): AlertDialogFragmentBuilder = setMessage(activity.getString(messageRes))

        fun setPositiveButton(text: String, onClickListener: DialogInterface.OnClickListener?): AlertDialogFragmentBuilder = apply {
            fragment.positiveText = text
            fragment.positiveListener = onClickListener
        }

        fun setPositiveButton(@StringRes textRes: Int, onClickListener: DialogInterface.OnClickListener?): AlertDialogFragmentBuilder =
            setPositiveButton(activity.getString(textRes), onClickListener)

        fun setNegativeButton(text: String, onClickListener: DialogInterface.OnClickListener?): AlertDialogFragmentBuilder = apply {
            fragment.negativeText = text
            fragment.negativeListener = onClickListener
        }

        fun setNegativeButton(@StringRes textRes: Int, onClickListener: DialogInterface.OnClickListener?): AlertDialogFragmentBuilder =
            setNegativeButton(activity.getString(textRes), onClickListener)

        fun setCancelable(cancelable: Boolean): AlertDialogFragmentBuilder = apply { fragment.isCancelable = cancelable }

        /** Shows the alert; nothing happens once the activity has saved its state. */
        fun show(): AlertDialogFragment {
            val manager = activity.supportFragmentManager
            if (!manager.isStateSaved) {
                fragment.markBuilt()
                fragment.show(manager, fragment.javaClass.simpleName)
            }
            return fragment
        }
    }
}
