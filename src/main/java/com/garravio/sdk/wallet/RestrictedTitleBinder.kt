/*
 * Applies the wallet theme to the restricted page. The primary and minor colors tint the toolbar
 * and the forgot-passcode button, and the wallet name fills both titles. The primary color is also
 * stored as the status bar theme. The forgot-passcode button opens a forced verification dialog,
 * and its result goes to the activity's error display.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.garravio.sdk.wallet.view.SimpleToolBar

class RestrictedTitleBinder(val title: TextView, val fragment: RestrictedFragment,
    val toolbar: SimpleToolBar, val forgetPasscode: TextView): (ThemeData?) -> Unit {
    private fun bindRestrictedInfo(restrictedInfo: ThemeData?) {
        restrictedInfo ?: return
        // parseColor throws on a malformed color string, so a bad theme stops binding here before
        // any view changes.
        val bgColor = Color.parseColor(restrictedInfo.color.primaryColor)
        val fgColor = Color.parseColor(restrictedInfo.color.minorColor)
        title.text = String.format(fragment.getString(R.string.restricted_page_title), restrictedInfo.walletName)
        toolbar.setTitle(String.format(fragment.getString(R.string.restricted_toolbar_title), restrictedInfo.walletName))
        toolbar.setTitleColor(fgColor)
        toolbar.background = ColorDrawable(bgColor)
        // Stores the primary color as the status bar theme in the view model shared with the
        // fragment.
        RestrictedFragment.getViewModel(fragment).statusBarTheme.value = WalletStatusBarTheme(bgColor, false)
        DrawableCompat.setTint(forgetPasscode.background, bgColor)
        forgetPasscode.setTextColor(fgColor)
        // Setting the listener again on each theme emission replaces the old one, so listeners
        // never stack.
        forgetPasscode.setOnClickListener { forgetPasscodeClick(it) }
        toolbar.setEndIconColor(fgColor)
    }

    override fun invoke(theme: ThemeData?) {
        bindRestrictedInfo(theme)
    }

    private fun forgetPasscodeClick(it: View?) {
        val dialogFragment = VerifyDialogFragment().also {
            // Both fields are set before show, so the dialog already has them when it starts.
            it.forceVerify = true
            it.onResult = DialogListener(it)
        }
        dialogFragment.show(fragment.requireActivity())
    }

    class DialogListener(val fragment: VerifyDialogFragment):
        (WalletErrorInfo<VerifyOutcome>) -> Unit {
        /**
         * Every result, whatever its outcome, is forwarded with its info and error code to the
         * hosting activity's showVerifyError.
         */
        private fun showDialog(dialogType: WalletErrorInfo<VerifyOutcome>) {
            fragment.requireActivity().showVerifyError(dialogType.info, dialogType.walletErrorCode)
        }

        override fun invoke(result: WalletErrorInfo<VerifyOutcome>) {
            showDialog(result)
        }
    }
}
