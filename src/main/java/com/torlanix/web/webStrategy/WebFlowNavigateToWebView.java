/*
 * Opens a URL natively when the shared classifier maps it to a navigator, in an outside app when
 * TargetUtils marks it as a ref URL, and in a new web view otherwise. Without a registered
 * classifier nothing happens at all.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.utils.ActivityNavUtils;
import com.torlanix.utils.TargetUtils;
import com.torlanix.web.NavigatorManagerUtils;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowNavigateToWebView implements OverrideUrlLoading {
    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String urlString) throws Exception {
        NaviInfoClassifier modular = NaviClassifierProvider.getClassifier();
        if (modular == null) {
            return;
        }
        INavigator iNavigator = modular.parse(urlString);
        if (iNavigator != null) {
            iNavigator.navigate(activity);
        } else if (TargetUtils.isRefUrl(urlString, false)) {
            NavigatorManagerUtils.openViewIntent(activity, urlString);
        } else {
            ActivityNavUtils.startWebViewWithUrl(activity, urlString);
        }
    }
}
