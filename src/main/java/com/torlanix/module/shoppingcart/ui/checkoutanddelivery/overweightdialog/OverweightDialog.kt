/*
 * Shows one of three checkout dialogs when the order is over a weight limit, chosen by the variant
 * of the OverweightDialogAction it is given. Every message is filled with the action's kilogram
 * limit. Two of the messages also list the free gift names, joined with the locale's punctuation
 * separator. Each button either runs the action's callbacks or does nothing. When a button returns
 * to the cart, it first runs onBack and then sends a back press through the activity's dispatcher,
 * so the caller's callback sees the state before navigation happens.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.overweightdialog

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.utils.getPunctuationSeparator
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.shoppingcart.R

/**
 * Each branch pairs a message with the button wordings that suit it. The "change shipping" button
 * has an empty listener, so no callback runs and the user stays on this screen. The "remove gift"
 * button runs onContinue, and the "back to cart" button runs onBack followed by the back press.
 */
internal fun showOverweightDialog(activity: FragmentActivity, action: OverweightDialogAction) {
    when (action) {
        is OverweightDialogAction.BackToCheckSalePageOrCheckout -> DialogUtils.showDialog(
            context = activity,
            title = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_title),
            msg = activity.getString(
                R.string.shoppingcart_checkout_overweight_dialog_message1,
                action.weightLimitInKg,
                activity.joinGiftNames(action.freeGiftNames),
            ),
            posButtonWording = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_remove_gift_action),
            posButtonClickListener = { _, _ -> action.onContinue.invoke() },
            negButtonWording = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
            negButtonClickedListener = { _, _ ->
                action.onBack.invoke()
                activity.onBackPressedDispatcher.onBackPressed()
            },
        )

        is OverweightDialogAction.BackToCheckSalePageOrStayHere -> DialogUtils.showDialog(
            context = activity,
            title = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_title),
            msg = activity.getString(
                R.string.shoppingcart_checkout_overweight_dialog_message2,
                action.weightLimitInKg,
            ),
            posButtonWording = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_change_shipping_action),
            posButtonClickListener = { _, _ -> },
            negButtonWording = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
            negButtonClickedListener = { _, _ ->
                action.onBack.invoke()
                activity.onBackPressedDispatcher.onBackPressed()
            },
        )

        is OverweightDialogAction.StayHereOrCheckout -> DialogUtils.showDialog(
            context = activity,
            title = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_title),
            msg = activity.getString(
                R.string.shoppingcart_checkout_overweight_dialog_message3,
                action.weightLimitInKg,
                activity.joinGiftNames(action.freeGiftNames),
            ),
            posButtonWording = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_remove_gift_action),
            posButtonClickListener = { _, _ -> action.onContinue.invoke() },
            negButtonWording = activity.getString(R.string.shoppingcart_checkout_overweight_dialog_change_shipping_action),
            negButtonClickedListener = { _, _ -> },
        )
    }
}

/**
 * Builds the list of gift names by appending the first name alone and every later name with the
 * separator in front. For example, ["A", "B", "C"] becomes "A" + sep + "B" + sep + "C". An empty
 * list gives an empty result.
 */
private fun Context.joinGiftNames(gifts: List<String>): String {
    val buffer = StringBuilder()
    for ((index, giftName) in gifts.withIndex()) {
        if (index == 0) {
            buffer.append(giftName)
        } else {
            // The separator is fetched from this Context each time, so it follows the current
            // locale. Putting it in front of every name after the first keeps a separator from
            // leading or trailing the text.
            buffer.append(getPunctuationSeparator(this) + giftName)
        }
    }
    return buffer.toString()
}
