/*
 * Sends the user to the login route, passing the blocked URL in the extras bundle and the calling
 * fragment's class name.
 */
package com.torlanix.web.webStrategy;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowNeedLogin implements OverrideUrlLoading {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String urlString) {
        // A null fragment gives a null caller name.
        String callerClassName = fragment != null ? fragment.getClass().getName() : null;
        Bundle args = new Bundle();
        args.putString("com.torlanix.extra.url", urlString);
        // The other two route arguments are passed as null.
        NyRouteDestinations.loginMainRoute(null, callerClassName, null, args).navigate(activity);
    }
}
