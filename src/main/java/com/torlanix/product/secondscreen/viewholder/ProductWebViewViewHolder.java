/*
 * Shows product HTML in a web view, or swaps it for a blur image when the global censor helper
 * says content must be hidden. The constructor configures the web view once, loadHtml puts markup
 * into it, and bind only picks which of the two views is visible.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torlanix.R;
import com.torlanix.ViewUtil;
import com.torlanix.base.helper.CensorHelper;
import com.torlanix.base.utils.ui.TorlaNixElevation;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.productplus.viewholders.ProductWebView;
import com.torlanix.product.secondscreen.model.ProductWebViewModel;

public class ProductWebViewViewHolder extends MultiViewHolder<ProductWebViewModel> {

    public ProductWebView webView;

    public ImageView blurImageView;

    @SuppressLint("SetJavaScriptEnabled")
    public ProductWebViewViewHolder(View itemView) {
        super(itemView);

        TorlaNixElevation.applyElevation(itemView);

        webView = itemView.findViewById(R.id.viewholder_product_webview);

        blurImageView = itemView.findViewById(R.id.viewholder_product_blur_iv);

        // The SuppressLint annotation on this constructor silences the lint warning this call
        // raises.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setBuiltInZoomControls(true);

        // Cached copies are used when present, even if stale, and the network is used only when
        // nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The empty onRequestFocus ignores focus requests from page content; together with
        // setFocusable(false) below, this keeps the web view from taking focus inside the list.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onRequestFocus(WebView view) {

            }
        });

        webView.setFocusable(false);

        // fit the content to the view width
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);

        // allow http images and media inside https pages
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        ViewUtil.configureWebView(webView);

    }

    public void loadHtml(@Nullable String html) {
        if (html != null) {
            // A null base URL loads the markup with no origin of its own; null input is skipped,
            // so the view keeps whatever it showed last.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void bind(ProductWebViewModel model, int position) {

        // The censor state is read on every bind, so a change takes effect when rows are rebound;
        // the model itself is not read here.
        if (CensorHelper.getInstance().shouldCensor()) {
            showBlurImage();
        } else {
            showWebView();
        }
    }

    private void showWebView() {
        blurImageView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showBlurImage() {
        blurImageView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }
}
