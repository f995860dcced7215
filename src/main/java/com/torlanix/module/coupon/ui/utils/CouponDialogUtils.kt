/*
 * Builds the coupon screens' dialogs: a login prompt that navigates a route on OK, a gift-exchange
 * chooser that reports the chosen way, a custom-layout coupon dialog, and an OK/cancel
 * confirmation. The first two are returned unshown for the caller to show, and the last two show
 * themselves. Calls share no state, and the two layout-based dialogs cast the context to Activity.
 */
package com.torlanix.module.coupon.ui.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RoutingCallback

class CouponDialogUtils {
    /**
     * Receives the user's choice on OK: true when the shopping-cart radio button is checked, false
     * otherwise; it is not called on cancel.
     */
    interface OnGiftCouponExchangeClickListener {
        fun onExchangeWaySelected(isUseOnline: Boolean)
    }

    /**
     * Builds a single-button, non-cancelable prompt titled from the tab's login message, so OK,
     * which starts navigation to route, is the only way to close it.
     */
    fun createLoginDialog(
        tab: CouponMainTabs,
        route: RouteMeta,
        context: Context,
        onArrival: ((RouteMeta) -> Unit)?
    ): android.app.AlertDialog {
        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(context.getString(tab.loginDialogMessageResId))
        builder.setPositiveButton(
            R.string.ok
        ) { _,
            _ ->
            route.navigate(context, object : RoutingCallback {
                override fun onArrival(route: RouteMeta) {
                    // onArrival may be null; navigation still runs, and only the arrival notice is
                    // dropped.
                    onArrival?.invoke(route)
                }
            })
        }
        builder.setCancelable(false)
        return builder.create()
    }

    fun createGiftExchangeDialog(
        context: Context,
        onOkClickListener: OnGiftCouponExchangeClickListener
    ): android.app.AlertDialog {
        // Throws ClassCastException unless the context is an Activity.
        val inflater = (context as Activity).layoutInflater
        val dialogLayout = inflater.inflate(
            com.torlanix.module.coupon.R.layout.coupon_gift_exchange_way_dialog, null
        )
        val useOnlineRadio =
            dialogLayout.findViewById<RadioButton>(com.torlanix.module.coupon.R.id.radio_button_shoppingcart)
        val builder = android.app.AlertDialog.Builder(context)
        builder.setView(dialogLayout)
        // The radio state is read when OK is tapped, so it reflects the user's last choice.
        builder.setPositiveButton(R.string.ok) { dialog, _ -> onOkClickListener.onExchangeWaySelected(useOnlineRadio.isChecked); dialog.dismiss() }
        // Cancel only closes the dialog; the listener is not told.
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        builder.setCancelable(false)
        return builder.create()
    }

    fun showCouponDialog(
        context: Context,
        contentMsg: String?,
        subTitle: String?,
        onOkClickListener: View.OnClickListener
    ) {
        // The dialog is created before the views are wired so that both button handlers can
        // capture it and dismiss it.
        val alertDialog = AlertDialog.Builder(context).create()
        val inflater = (context as Activity).layoutInflater
        val dialogLayout =
            inflater.inflate(com.torlanix.module.coupon.R.layout.coupon_dialog, null)
        val txvImage =
            dialogLayout.findViewById<TextView>(com.torlanix.module.coupon.R.id.txv_image)
        val subTitleTextView =
            dialogLayout.findViewById<TextView>(com.torlanix.module.coupon.R.id.txv_sub_title)
        val content = dialogLayout.findViewById<TextView>(com.torlanix.module.coupon.R.id.txv_content)
        val okBtn = dialogLayout.findViewById<TextView>(com.torlanix.module.coupon.R.id.btn_ok)
        val cancelBtn = dialogLayout.findViewById<TextView>(com.torlanix.module.coupon.R.id.btn_cancel)

        // The header and button texts are fixed; only the content and subtitle come from the
        // caller.
        txvImage.setText(R.string.coupon_offline_dialog_unrecover_msg)
        okBtn.setText(R.string.coupon_offline_dialog_ok)
        cancelBtn.setText(R.string.coupon_offline_dialog_cancel)
        content.text = contentMsg
        // A null or empty subtitle is hidden with GONE so that it takes no space.
        if (subTitle == null || subTitle.isEmpty()) {
            subTitleTextView.visibility = View.GONE
        } else {
            subTitleTextView.visibility = View.VISIBLE
            subTitleTextView.text = subTitle
        }

        // The caller's listener runs before dismissal and receives the tapped button view.
        okBtn.setOnClickListener { view: View ->
            onOkClickListener.onClick(view)
            alertDialog.dismiss()
        }
        cancelBtn.setOnClickListener { alertDialog.dismiss() }

        alertDialog.setView(dialogLayout)
        alertDialog.show()
    }

    /**
     * Asks to confirm [title] (with [message] below it when not empty); OK runs [callback], cancel
     * only closes the dialog.
     */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        callback: () -> Unit,
    ) {
        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(title)
        // An empty message is skipped so that the dialog shows the title alone.
        if (message.isNotEmpty()) builder.setMessage(message)
        builder.setPositiveButton(R.string.coupon_offline_dialog_ok) { _, _ -> callback() }
        builder.setNegativeButton(R.string.coupon_offline_dialog_cancel) { _, _ -> }
        // Shows the dialog at once; setCancelable is not called, so back or an outside tap can
        // also close it without running callback.
        builder.show()
    }
}
