/*
 * Maps a LINE binding result to what the user sees: a dedicated success popup, a short toast, or a
 * configurable result popup. Every popup is shown on the activity's supportFragmentManager.
 * showResultPopup builds the popup and then attaches callbacks that dismiss it. In the two
 * no-friend cases the positive button also calls addLineFriendListener, which hands control back
 * to the owner of this handler.
 */
package com.torlanix.memberzone.accountbinding

import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.base.utils.ContextUtils
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.memberzone.linebind.LineBindingResultPopup
import com.torlanix.memberzone.linebind.LineBindingSuccessPopup

class LineBindResultHandler(
    private val context: FragmentActivity,
    private val addLineFriendListener: () -> Unit
) {

    fun showBindResult(result: BindingLineMemberResult) {
        when (result) {
            // Only a plain Success gets the separate success popup. The two other success
            // variants, binding without a coupon or with a coupon taken over, show just a toast.
            BindingLineMemberResult.Success -> {
                LineBindingSuccessPopup
                    .newInstance()
                    .show(context.supportFragmentManager, "lineBindingSuccessPopup")
            }
            BindingLineMemberResult.SuccessWithoutCoupon,
            BindingLineMemberResult.CouponTakenOver -> {
                showBindSuccessToast()
            }
            BindingLineMemberResult.BindingDuplication -> {
                showResultPopup(
                    title = context.getString(R.string.memberzone_line_binding_error_title),
                    subtitle = context.getString(R.string.memberzone_line_binding_had_bound_before),
                )
            }
            BindingLineMemberResult.NoLineId -> {
                showResultPopup(
                    title = context.getString(R.string.memberzone_line_binding_error_title),
                    subtitle = context.getString(R.string.memberzone_line_binding_error_msg),
                )
            }
            // Both no-friend cases share the title and button text and differ only in the
            // subtitle. Both turn on the add-friend action and add a negative button for
            // declining.
            BindingLineMemberResult.NoFriendNoCouponCampaign -> {
                showResultPopup(
                    title = context.getString(R.string.memberzone_line_binding_add_friend_title_when_no_campaign),
                    subtitle = context.getString(R.string.memberzone_line_binding_add_friend_msg_when_no_campaign),
                    positiveBtnText = context.getString(R.string.memberzone_line_binding_add_friend_btn_when_no_campaign),
                    enableAddLineFriend = true,
                    showNegativeBtn = true
                )
            }
            BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                showResultPopup(
                    title = context.getString(R.string.memberzone_line_binding_add_friend_title_when_no_campaign),
                    subtitle = context.getString(R.string.memberzone_line_binding_add_friend_msg),
                    positiveBtnText = context.getString(R.string.memberzone_line_binding_add_friend_btn_when_no_campaign),
                    enableAddLineFriend = true,
                    showNegativeBtn = true
                )
            }
            // No title is passed, so the popup gets the empty default title and the default
            // confirm button.
            BindingLineMemberResult.HadTakenCoupon -> {
                showResultPopup(
                    subtitle = context.getString(R.string.memberzone_line_binding_had_taken_coupon),
                )
            }
            BindingLineMemberResult.CellPhoneEmpty,
            BindingLineMemberResult.NoRegister,
            BindingLineMemberResult.SystemError,
            BindingLineMemberResult.Unknown -> {
                showResultPopup(
                    subtitle = context.getString(R.string.memberzone_line_binding_error_msg),
                )
            }
            else -> {
                showResultPopup(
                    subtitle = context.getString(R.string.memberzone_line_binding_error_msg),
                )
            }
        }
    }

    /**
     * The defaults describe a plain notice: an empty title, the confirm button text, no negative
     * button and no add-friend action. With the defaults, the positive button only dismisses the
     * popup.
     */
    private fun showResultPopup(
        title: String = "",
        subtitle: String,
        positiveBtnText: String = context.getString(R.string.memberzone_line_binding_confirm_btn),
        showNegativeBtn: Boolean = false,
        enableAddLineFriend: Boolean = false
    ) {
        val popup = LineBindingResultPopup.newInstance(
            title = title,
            subTitle = subtitle,
            positiveBtnText = positiveBtnText,
            showNegativeBtn = showNegativeBtn
        )
        // Callbacks are attached after newInstance and before show, so both buttons have handlers
        // when the popup appears.
        popup.setCallbacks(
            positiveBtnCallback = {
                if (enableAddLineFriend) {
                    // Runs before the popup is dismissed. With enableAddLineFriend false, the
                    // positive button only closes the popup.
                    addLineFriendListener.invoke()
                }
                popup.dismiss()
            },
            negativeBtnCallback = {
                popup.dismiss()
            }
        )
        popup.show(context.supportFragmentManager, "lineBindingResultPopup")
    }

    private fun showBindSuccessToast() {
        ContextUtils.showToast(context, context.getString(R.string.memberzone_line_binding_success_toast))
    }
}
