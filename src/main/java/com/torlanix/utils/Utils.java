/*
 * Collects unrelated static helpers. They check Play services, run a fragment transaction at once,
 * parse trimmed integers, read the version name, format dates, set pan input mode, trace the
 * caller in debug builds, rewrite image URLs and show a copyable text dialog with a share button.
 */
package com.torlanix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.utils.NyGooglePlayServiceUtils;
import com.torlanix.base.utils.UrlReplaceImgManager;
import com.torlanix.base.views.appcompat.FragmentTransactionBuilder;
import com.torlanix.share.NyShare;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    public static boolean isGooglePlayAvailable(Context context) {
        int resultCode = NyGooglePlayServiceUtils.checkAvailability(context);
        // A result that only needs a Play services update still counts as available, as does
        // SUCCESS; every other result returns false.
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            return true;
        }

        return resultCode == ConnectionResult.SUCCESS;
    }

    public static void executeTransaction(FragmentActivity activity, FragmentTransactionBuilder transaction) {
        // Commits first and then executes pending transactions, so the fragment changes are
        // applied before this method returns.
        transaction.commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    public static int parseIntTrimmed(String str){
        // Surrounding whitespace is removed, so " 42 " gives 42. Non-numeric text throws
        // NumberFormatException, and null throws NullPointerException.
        return Integer.parseInt(str.trim());
    }

    /**
     * Returns an empty string when the package cannot be found.
     */
    public static String getAppVersionName() {
        String version = "";
        try {
            version = TorlaNixApp.getContext().getPackageManager().getPackageInfo(TorlaNixApp.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @kotlin.Deprecated(message = "Use DateTimeFormatter instead")
    public static String formatDate(Date data,String format) {
        // Creates a new formatter on each call using the default locale; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(data);
    }

    public static void setSoftInputAdjustPan(Activity activity){
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void logCaller(String classPackage) {

        if(NyConfigV2.INSTANCE.isDebug()) {
            // Frame 0 is logCaller itself and frame 1 is its direct caller, which is why at least
            // three frames are required.
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            if (trace != null && trace.length > 2) {
                StringBuilder builder = new StringBuilder();
                if (classPackage.isEmpty()) {
                        builder.append(trace[1].getClassName()).append(" / ").append(trace[1].getMethodName());
                } else {
                        builder.append(trace[1].getClassName()).append(" / ").append(trace[1].getMethodName())
                            .append("\r\n")
                            .append(classPackage);
                }


            }
        }
    }

    public static String replaceImageUrl(String origUrl) {
        // Creates a new UrlReplaceImgManager on every call.
        return new UrlReplaceImgManager().replaceUrl(origUrl);
    }


    @SuppressLint("NewApi")
    public static void showShareDialog(Activity activity, String title, String text, boolean isCancelable) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.alert_dialog, null);
        TextView textView = (TextView) layout.findViewById(R.id.text_view);
        // The text is selectable so it can be copied; the share button sends the same text through
        // NyShare, and the ok button only closes the dialog.
        textView.setTextIsSelectable(true);
        textView.setText(text);
        final NyShare nyShare = new NyShare.Builder().setContent(text).build();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(isCancelable).setTitle(title).setView(layout);
        builder.setPositiveButton(activity.getText(R.string.share), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface pDialog, int pWhich) {
                nyShare.share(activity);
            }
        });
        builder.setNegativeButton(activity.getText(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface pDialog, int pWhich) {
            }
        });
        builder.show();
    }
}
