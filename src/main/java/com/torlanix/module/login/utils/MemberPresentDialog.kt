/*
 * Shows a confirmation dialog for a member present that cannot be cancelled.
 * showPresentDialogForType turns a present type into a title and a localized description, then
 * hands both to showPresentDialog. showPresentDialog inflates the dialog layout and hides the
 * title or message view when its text is null or empty. The caller's callback runs only after the
 * confirm button has dismissed the dialog.
 */
package com.torlanix.module.login.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.login.R

@StabilityInferred(parameters = 1)
class MemberPresentDialog {
    fun showPresentDialogForType(
        context: Context,
        presentName: String?,
        presentType: MemberPresentDialogPresentType,
        shouldShowIcon: Boolean = true,
        confirmClickListener: () -> Unit
    ) {
        var message: String = ""
        // A null presentName is formatted as an empty string, so the title is still built and
        // shown rather than hidden.
        var title = context.getString(R.string.member_present_popup_title, presentName ?: "")
        when (presentType) {
            MemberPresentDialogPresentType.Coupon -> {
                message = context.getString(R.string.member_present_popup_coupon_description)
            }
            MemberPresentDialogPresentType.Point -> {
                message = context.getString(R.string.member_present_popup_point_description)
            }
            MemberPresentDialogPresentType.CouponPoint -> {
                message = context.getString(R.string.member_present_popup_coupon_and_point_description)
            }
            MemberPresentDialogPresentType.Outer -> {
                message = context.getString(R.string.member_present_popup_outer_present_description)
            }
            // Nothing leaves the message empty, so showPresentDialog hides the message view but
            // still shows the title.
            MemberPresentDialogPresentType.Nothing -> {
            }
        }

        showPresentDialog(
            context,
            title,
            message,
            shouldShowIcon,
            confirmClickListener
        )
    }

    fun showPresentDialog(
        context: Context,
        title: String?,
        message: String?,
        shouldShowIcon: Boolean = true,
        confirmClickListener: () -> Unit
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.login_member_present_dialog, null)
        // The dialog is not cancelable, so a back press or an outside touch will not close it. The
        // confirm button is the only dismissal path for this local dialog.
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        dialogView.findViewById<ImageView>(R.id.icon).visibility = if (shouldShowIcon) View.VISIBLE else View.GONE
        dialogView.findViewById<TextView>(R.id.present_title).apply {
            if (title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = title
                visibility = View.VISIBLE
            }
        }
        dialogView.findViewById<TextView>(R.id.present_message).apply {
            if (message.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = message
                visibility = View.VISIBLE
            }
        }

        dialogView.findViewById<TextView>( R.id.present_comfirm_btn).apply {
            CmsColor.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener {
                // The dialog is dismissed before the callback runs, so anything the callback opens
                // appears after this dialog is gone.
                dialog.dismiss()
                confirmClickListener()
            }
        }
        dialog.show()
        // Window attributes are applied after show(). The transparent background leaves only the
        // inflated layout visible. The width is converted from dp to pixels for the current
        // density, for example 840 px at density 3.0, while the height wraps the content.
        dialog.window?.apply {
            // 透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Width = 280 dp
            val dialogWidth = UiUtils.dpToPx(280F, context.resources.displayMetrics)
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
