/*
 * Shows a non-cancelable AlertDialog in which the title, message, each button and the cancel
 * listener are set only when they are supplied.
 */
package com.torlanix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.R;
import com.torlanix.base.utils.StringUtils;

public class DialogUtils {
    public static void showDialog(Context context, String title, String message, String btnPositive, DialogInterface.OnClickListener btnPositiveListener, String btnNegotive, DialogInterface.OnClickListener btnNegotiveListener, DialogInterface.OnCancelListener cancellistener) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);

        if (!StringUtils.isEmptyOrBlank(title)) {
            ab.setTitle(title);
        }

        if (!StringUtils.isEmptyOrBlank(message)) {
            ab.setMessage(message);
        }

        // A button appears only when its listener is non-null; a blank label falls back to the ok
        // or cancel string resource.
        if (btnPositiveListener != null) {
            ab.setPositiveButton(!StringUtils.isEmptyOrBlank(btnPositive) ? btnPositive : context.getString(R.string.ok), btnPositiveListener);
        }

        if (btnNegotiveListener != null) {
            ab.setNegativeButton(!StringUtils.isEmptyOrBlank(btnNegotive) ? btnNegotive : context.getString(R.string.cancel), btnNegotiveListener);
        }

        if (cancellistener != null) {
            ab.setOnCancelListener(cancellistener);
        }

        // Because the dialog is non-cancelable, back presses and outside touches do not dismiss
        // it, so the cancel listener does not fire from those.
        ab.setCancelable(false);
        ab.show();
    }
}
