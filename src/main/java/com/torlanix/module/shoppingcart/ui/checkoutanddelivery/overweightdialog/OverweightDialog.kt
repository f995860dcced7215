package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.utils.getPunctuationSeparator
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.shoppingcart.R

/**
 * Picks one of three confirm dialogs by action type; all pass false as the cancelable flag, so the
 * user must press a button.
 */
internal fun showOverweightDialog(activity: FragmentActivity, action: OverweightDialogAction) {
    // The StayHereOrCheckout branch passes a null handler for the change-shipping button, so that
    // button only dismisses the dialog.
    when (action) {
        is OverweightDialogAction.BackToCheckSalePageOrCheckout -> DialogUtils.showConfirmDialog(
            activity,
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_title),
            activity.getString(
                R.string.shoppingcart_checkout_overweight_dialog_message1,
                action.shippingTypeName,
                activity.joinGiftNames(action.giftNames),
            ),
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_remove_gift_action),
            { _, _ -> action.onRemoveGift.invoke() },
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
            { _, _ ->
                action.onBackToCart.invoke()
                // After the back-to-cart callback runs, a back press is dispatched so the checkout
                // screen is left as well.
                activity.onBackPressedDispatcher.onBackPressed()
            },
            false,
            null
        )

        is OverweightDialogAction.BackToCheckSalePageOrStayHere -> DialogUtils.showConfirmDialog(
            activity,
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_title),
            activity.getString(
                R.string.shoppingcart_checkout_overweight_dialog_message2,
                action.shippingTypeName,
            ),
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_change_shipping_action),
            { _, _ -> },
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
            { _, _ ->
                action.onBackToCart.invoke()
                // Same order as the first branch: callback first, then the back press that leaves
                // this screen.
                activity.onBackPressedDispatcher.onBackPressed()
            },
            false,
            null
        )

        is OverweightDialogAction.StayHereOrCheckout -> DialogUtils.showConfirmDialog(
            activity,
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_title),
            activity.getString(
                R.string.shoppingcart_checkout_overweight_dialog_message3,
                action.shippingTypeName,
                activity.joinGiftNames(action.giftNames),
            ),
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_remove_gift_action),
            { _, _ -> action.onRemoveGift.invoke() },
            activity.getString(R.string.shoppingcart_checkout_overweight_dialog_change_shipping_action),
            null,
            false,
            null
        )
    }
}

/**
 * Joins gift names with the locale separator, e.g. ["A", "B", "C"] gives A, sep, B, sep, C with no
 * trailing separator; an empty list gives "".
 */
private fun Context.joinGiftNames(gifts: List<String>): String {
    val buffer = StringBuilder()
    for ((index, giftName) in gifts.withIndex()) {
        // The separator goes before every name except the first, which avoids trimming a trailing
        // one.
        if (index == 0) {
            buffer.append(giftName)
        } else {
            buffer.append(getPunctuationSeparator(this) + giftName)
        }
    }
    return buffer.toString()
}
