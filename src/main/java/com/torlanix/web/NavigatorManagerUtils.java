/*
 * Hands a URL to another app through an ACTION_VIEW intent, and skips opaque URIs such as
 * "mailto:x", whose getPath returns null.
 */
package com.torlanix.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class NavigatorManagerUtils {

    public static void openViewIntent(Activity activity, String url) {
        Uri intentUri = Uri.parse(url);
        if (intentUri != null && intentUri.getPath() != null) {
            Intent intentForViewType = new Intent(Intent.ACTION_VIEW, intentUri);
            activity.startActivity(intentForViewType);
        }
    }
}
