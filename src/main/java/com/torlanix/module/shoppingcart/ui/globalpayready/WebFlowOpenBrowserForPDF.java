/*
 * Handles a web-view URL by passing it to an external app through an ACTION_VIEW intent, with
 * request headers attached in a bundle under the com.android.browser.headers extra. The user agent
 * is always sent. The cached cookie header is added only when the target has the same host and
 * scheme as the page the web view is currently showing.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.utils.CookieHelper;
import com.torlanix.utils.UserAgentUtils;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowOpenBrowserForPDF implements OverrideUrlLoading {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment,
                  WebView webView, @NonNull String url) throws Exception {

        Uri uri = Uri.parse(url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        Bundle bundle = new Bundle();
        // The user agent value is the app version followed by the device user agent, in the form
        // "appVer <version> <agent>".
        bundle.putString("User-Agent", "appVer " + NyConfigV2.INSTANCE.getAppVersion() + " " + UserAgentUtils.getUserAgent(activity.getApplicationContext()));
        if (isSameOrigin(webView, uri)) {
            bundle.putString("Cookie", CookieHelper.getCachedCookieHeader(activity.getApplicationContext()));
        }
        browserIntent.putExtra("com.android.browser.headers", bundle);
        activity.startActivity(browserIntent);
    }

    private static boolean isSameOrigin(WebView webView, Uri target) {
        if (webView == null || webView.getUrl() == null) {
            return false;
        }
        Uri current = Uri.parse(webView.getUrl());
        return current.getHost() != null
                && current.getHost().equalsIgnoreCase(target.getHost())
                && current.getScheme() != null
                && current.getScheme().equalsIgnoreCase(target.getScheme());
    }
}
