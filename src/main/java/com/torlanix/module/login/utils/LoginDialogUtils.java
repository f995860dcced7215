/*
 * Builds and shows non-cancelable AlertDialogs for the login module. Every public helper passes
 * its strings and listeners into showDialog. That method sets the title, the message and up to two
 * buttons, and skips blank text and any button whose listener is null.
 */
package com.torlanix.module.login.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.login.R;

public class LoginDialogUtils {

    /**
     * Shows a titled message with a single acknowledge button. The empty negative text and null
     * listener mean no negative button is added.
     */
    public static void showResetPasswordFailedDialog(@NonNull Context context, @NonNull String body, @NonNull DialogInterface.OnClickListener okOnClickEvent) {
        LoginDialogUtils.showDialog(
                context,
                context.getString(R.string.reset_password_verify_failed_popup_title),
                body,
                context.getString(R.string.reset_password_verify_failed_popup_i_know), okOnClickEvent,
                "", null,
                null);

    }

    public static void showDialog(Context context,
                                  String title,
                                  String body,
                                  String okText,
                                  DialogInterface.OnClickListener okOnClickEvent,
                                  String noText,
                                  DialogInterface.OnClickListener noOnClickEvent,
                                  DialogInterface.OnCancelListener cancelListener) {
        // A title or body that StringUtils.isEmptyOrBlank reports as blank is left off the builder
        // entirely instead of being set.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!StringUtils.isEmptyOrBlank(title)) {
            builder.setTitle(title);
        }
        if (!StringUtils.isEmptyOrBlank(body)) {
            builder.setMessage(body);
        }
        // A button is added only when its listener is non-null; a label alone never adds one. A
        // blank label falls back to the shared ok or cancel string, so passing "" with a listener
        // still gives an OK button.
        if (okOnClickEvent != null) {
            builder.setPositiveButton(StringUtils.isEmptyOrBlank(okText) ? context.getString(com.torlanix.R.string.ok) : okText, okOnClickEvent);
        }
        if (noOnClickEvent != null) {
            builder.setNegativeButton(StringUtils.isEmptyOrBlank(noText) ? context.getString(com.torlanix.R.string.cancel) : noText, noOnClickEvent);
        }
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        // With cancelable false, the back key and outside touches do not dismiss the dialog, so
        // cancelListener runs only if cancel() is called from code.
        builder.setCancelable(false);
        // show() creates and displays the dialog at once, so the context must be able to host a
        // window, such as an Activity.
        builder.show();
    }

    public static void showOkDialog(Context context, String body, DialogInterface.OnClickListener listener) {
        showDialog(context,
                "",
                body,
                context.getString(com.torlanix.R.string.ok),
                listener,
                "", null, null);
    }

    /**
     * The yes and no buttons use the forgot-password strings. Each button appears only if its
     * listener is non-null.
     */
    public static void showForgetPasswordDialog(Context context, String body, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        showDialog(context,
                "",
                body,
                context.getString(R.string.login_password_forget_passwd_yes),
                yesListener,
                context.getString(R.string.login_password_forget_passwd_no), noListener, null);
    }

    /**
     * The title is optional: a blank title leaves the dialog untitled.
     */
    public static void showConfirmDialog(Context context, String title, String body, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        showDialog(context,
                title,
                body,
                context.getString(R.string.login_process_confirm),
                yesListener,
                context.getString(R.string.login_process_cancel), noListener,
                null);
    }

    public static void showTitledForgetPasswordDialog(Context context, String title, String body, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        showDialog(context,
                title,
                body,
                context.getString(R.string.login_password_forget_passwd_yes),
                yesListener,
                context.getString(R.string.login_password_forget_passwd_no), noListener, null);
    }

    public static void showOkCancelDialog(Context context, String body, DialogInterface.OnClickListener yesListener) {
        showDialog(context,
                "",
                body,
                context.getString(com.torlanix.R.string.ok),
                yesListener,
                context.getString(com.torlanix.R.string.cancel), null, null);
    }
}
