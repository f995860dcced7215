/*
 * Routes a matched web URL to the shopping-cart error listener as a warning, passing the full URL
 * string as the message argument; when there is no listener, the URL is ignored.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.shoppingcart.service.OnShoppingCartErrorListener;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowShoppingCartCheckSalePage implements OverrideUrlLoading {
    /**
     * May be null; handleUrl checks it on every call.
     */
    @Nullable
    public OnShoppingCartErrorListener errorListener;

    public WebFlowShoppingCartCheckSalePage(@Nullable OnShoppingCartErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void handleUrl(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        if (errorListener != null) {
            errorListener.onWarningMessage(url);
        }
    }
}
