/*
 * Replaces the content_frame container with a new shop main fragment whatever the URL, giving the
 * same result as WebFlowForgetPassword.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.base.views.appcompat.FragmentTransactionBuilder;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.utils.Utils;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowStartMainPage implements OverrideUrlLoading {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String urlString) {
        // The transaction is committed through Utils.executeTransaction on the passed activity.
        Utils.executeTransaction(activity, new FragmentTransactionBuilder(activity)
                .setFragment(new ShopMainFragmentV2())
                .setContainerId(R.id.content_frame));
    }
}
