package com.torlanix.web;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * One way of handling a URL that a web page is about to load instead of loading it in the WebView
 * (WebFlowHelper picks the handler for a URL; the web fragment hands the URL to it).
 */
public interface OverrideUrlLoading {
    void handleUrl(FragmentActivity activity, Fragment fragment, WebView view, @NonNull String url) throws Exception;
}
