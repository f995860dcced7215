/*
 * Loads the URL fixed at construction into the WebView, ignores the URL passed to handleUrl, and
 * does so only for http or https schemes.
 */
package com.torlanix.web.webStrategy;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.OverrideUrlLoading;

public class WebDynamicLink implements OverrideUrlLoading {
    public String url;

    public WebDynamicLink(@NonNull String url) {
        this.url = url;
    }

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String urlString) {
        String scheme = Uri.parse(this.url).getScheme();
        // A relative string has a null scheme, and equalsIgnoreCase(null) is false, so nothing
        // loads.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            webView.loadUrl(this.url);
        }
    }
}
