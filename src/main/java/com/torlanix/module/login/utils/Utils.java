/*
 * Holds small static helpers: a short toast, hiding the soft keyboard for a view's window, and
 * building a description of the method that called logCaller.
 */
package com.torlanix.module.login.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class Utils {

    public static void showToast(Context context,CharSequence text) {
        // The toast is built from the application context, so it holds no reference to the
        // caller's context.
        Context appContext = context.getApplicationContext();
        Toast toast = Toast.makeText(appContext,text,Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager ims = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token with flags 0. The view must be attached to a window for the
        // token to be non-null.
        ims.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void logCaller(String information) {
        // Index 0 of this trace is logCaller itself, so index 1 is the method that called it.
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        StringBuilder log;
        // Fewer than three frames leaves log unassigned.
        if (stacks != null && stacks.length > 2)
        {
            // A null information throws NullPointerException here. For example, if Foo.bar calls
            // this with "x", the text is "Foo / bar\r\nx", and with "" it is "Foo / bar".
            if (information.isEmpty())
            {
                log = new StringBuilder();
                log.append(stacks[1].getClassName()).append(" / ").append(stacks[1].getMethodName());
            }
            else
            {
                log = new StringBuilder();
                log.append(stacks[1].getClassName()).append(" / ").append(stacks[1].getMethodName()).append("\r\n").append(information);
            }
        }
    }
}
