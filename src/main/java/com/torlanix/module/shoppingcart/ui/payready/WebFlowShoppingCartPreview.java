/*
 * Signals an empty cart to the shopping-cart error listener whenever a matched URL is loaded; the
 * URL's content is not read, and nothing happens with a null listener.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.shoppingcart.service.OnShoppingCartErrorListener;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowShoppingCartPreview implements OverrideUrlLoading {
    @Nullable
    public OnShoppingCartErrorListener errorListener;

    public WebFlowShoppingCartPreview(@Nullable OnShoppingCartErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * onCartEmpty takes no arguments, so every URL routed here triggers the same empty-cart
     * handling.
     */
    @Override
    public void handleUrl(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        if (errorListener != null) {
            errorListener.onCartEmpty();
        }
    }
}
