/*
 * Opens a LINE link only when LINE is installed at or above the configured minimum version.
 * Otherwise a non-cancelable dialog offers the store page, or on cancel closes the screen and
 * opens the shopping cart. Every open first returns to the main activity with clear-top and then
 * fires a view intent.
 */
package com.torlanix.web.webStrategy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.data.EnumThirdPartyAppInfo;
import com.torlanix.base.router.ShoppingCartNavigator;
import com.torlanix.utils.ActivityNavUtils;
import com.torlanix.web.OverrideUrlLoading;

/**
 * User may not have LINE installed on phone. Remind user to install LINE before open it through target link.
 */
public class WebFlowLine implements OverrideUrlLoading {
    /**
     * Static wrapper around openLineUri, called from the dialog's confirm button.
     */
    public static void launchLineLink(WebFlowLine webFlowLine, Context context, String urlString) {
        webFlowLine.openLineUri(context, urlString);
    }

    private void openLineUri(Context context, String urlString) {
        ActivityNavUtils.startMainActivityClearTop(context);

        Uri uri = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    public void handleUrl(FragmentActivity activity,
                          Fragment fragment,
                          WebView webView,
                          @NonNull String urlString) throws Exception {
        try {
            PackageManager pm = activity.getPackageManager();
            // getPackageInfo throws NameNotFoundException when LINE is absent, and that also leads
            // to the dialog.
            int versionCode = pm.getPackageInfo(NyConfigV2.INSTANCE.thirdPartyAppInfo(EnumThirdPartyAppInfo.Line).getPackageName(), 0).versionCode;
            // For example, with a minimum of 100, an installed versionCode of 100 opens the link,
            // while a versionCode of 90 shows the dialog.
            if (NyConfigV2.INSTANCE.thirdPartyAppInfo(EnumThirdPartyAppInfo.Line).getMinSupportVersion() <= versionCode) {
                openLineUri(activity, urlString);
            } else {
                showLineNotInstalledDialog(activity);
            }
        } catch (PackageManager.NameNotFoundException e) {
            showLineNotInstalledDialog(activity);
        }
    }

    public final void showLineNotInstalledDialog(Activity activity) {
        // The dialog is not cancelable, so back or outside taps cannot dismiss it; the user must
        // confirm or cancel.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.web_flow_line_no_install_title))
                .setMessage(activity.getString(R.string.web_flow_line_no_install_msg))
                .setCancelable(false)
                .setPositiveButton(
                        activity.getString(R.string.web_flow_line_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm opens the LINE store page through the same path, so it
                                // too first returns to the main activity.
                                launchLineLink(WebFlowLine.this, activity, "market://details?id=" + NyConfigV2.INSTANCE.thirdPartyAppInfo(EnumThirdPartyAppInfo.Line).getPackageName());
                            }
                        }
                ).setNegativeButton(
                        activity.getString(R.string.web_flow_line_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel finishes this activity and opens the shopping cart
                                // instead.
                                activity.finish();
                                new ShoppingCartNavigator(activity).openShoppingCart();
                            }
                        }
                ).show();
    }
}
