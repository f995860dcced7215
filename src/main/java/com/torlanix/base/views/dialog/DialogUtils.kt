package com.torlanix.base.views.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.base.R
import kotlin.jvm.JvmOverloads

object DialogUtils {

    /**
     * A single button that closes the dialog; back and outside taps cannot cancel it.
     */
    @JvmOverloads
    @JvmStatic
    fun showMessageDialog(context: Context, message: String): AlertDialog {
        return showMessageDialogWithClick(context, message, null)
    }

    @JvmOverloads
    @JvmStatic
    fun showMessageDialogWithClick(
        context: Context,
        message: String,
        onClick: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
        dialog.setMessage(message)

        dialog.setPositiveButton(context.getString(R.string.dialog_i_know), onClick)
        val alertDialog = dialog
            .setCancelable(false)
            .show()

        // Button colours can only be set after show(), because the buttons do not exist until then.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        return alertDialog
    }

    @JvmOverloads
    @JvmStatic
    fun showDialog(
        context: Context,
        title: String? = null,
        msg: String? = null,
        posButtonClickListener: DialogInterface.OnClickListener? = null,
        posButtonWording: String = context.getString(R.string.ok),
        negButtonClickedListener: DialogInterface.OnClickListener? = null,
        negButtonWording: String = context.getString(R.string.cancel),
        cancelListener: DialogInterface.OnCancelListener? = null
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
        // An empty title or message is skipped, so no empty header or body area is shown.
        if (!title.isNullOrEmpty()) {
            dialog.setTitle(title)
        }
        if (!msg.isNullOrEmpty()) {
            dialog.setMessage(msg)
        }

        // A button appears only when its listener is given; with neither listener the positive
        // button still shows (it only closes the dialog), as the dialog can't be cancelled.
        if (posButtonClickListener != null || negButtonClickedListener == null) {
            dialog.setPositiveButton(posButtonWording, posButtonClickListener)
        }

        if (negButtonClickedListener != null) {
            dialog.setNegativeButton(negButtonWording, negButtonClickedListener)
        }

        // With setCancelable(false), back and outside taps do not cancel the dialog.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener)
        }

        val alertDialog = dialog
            .setCancelable(false)
            .show()

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        return alertDialog
    }

    /**
     * A message with a positive button and, when given, a negative one, each with its own text and
     * listener; [cancelable] false keeps back and outside taps from closing it. Shown at once.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        message: String?,
        cancelable: Boolean,
        positiveText: String,
        positiveOnClickListener: DialogInterface.OnClickListener,
        negativeText: String? = null,
        negativeOnClickListener: DialogInterface.OnClickListener? = null,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveOnClickListener)
            .setCancelable(cancelable)
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeOnClickListener)
        }
        val alertDialog = builder.show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        return alertDialog
    }

    /**
     * An alert with a title (skipped when empty), a message and one OK button that runs [onClick]
     * when given; back and outside taps cannot cancel it.
     */
    @JvmStatic
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        onClick: DialogInterface.OnClickListener?
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
        if (!title.isNullOrEmpty()) {
            dialog.setTitle(title)
        }
        dialog.setMessage(message)
        dialog.setPositiveButton(context.getString(R.string.ok), onClick)
        val alertDialog = dialog
            .setCancelable(false)
            .show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(CmsColor.getInstance().regularBlueColor)
        return alertDialog
    }

    @JvmStatic
    fun showAlertDialog(
        context: Context,
        message: String?,
        onClick: DialogInterface.OnClickListener?
    ): AlertDialog = showAlertDialog(context, null, message, onClick)

    /**
     * A dialog that shows the given view as its whole content; the caller shows it.
     */
    @JvmStatic
    fun createCustomViewDialog(context: Context, view: android.view.View): AlertDialog =
        AlertDialog.Builder(context).setView(view).create()

    /**
     * The same unshown custom-view dialog, under the name the coupon module calls.
     */
    @JvmStatic
    fun createDialog(context: Context, view: android.view.View): AlertDialog =
        createCustomViewDialog(context, view)
}
