/*
 * Passes a matched web URL to the shopping-cart error listener as an error message, where the
 * check-sale handler reports it as a warning; nothing happens when no listener was given.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.shoppingcart.service.OnShoppingCartErrorListener;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowShoppingCartNoSpace implements OverrideUrlLoading {
    /**
     * Nullable; handleUrl checks it before each use.
     */
    @Nullable
    public OnShoppingCartErrorListener errorListener;

    public WebFlowShoppingCartNoSpace(@Nullable OnShoppingCartErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void handleUrl(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        if (errorListener != null) {
            errorListener.onErrorMessage(url);
        }
    }
}
