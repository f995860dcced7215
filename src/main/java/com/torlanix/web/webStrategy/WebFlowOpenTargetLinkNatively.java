/*
 * Opens a link on a native screen through the shared classifier, using the pinned target URL when
 * one was given and the handleUrl URL otherwise. After navigating, it finishes the activity only
 * when the WebView shows a custom link relay page, the URL is a page link and more than one
 * activity exists.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.helper.ActivityHeapHelper;
import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowOpenTargetLinkNatively implements OverrideUrlLoading {

    public String targetUrl = "";
    private boolean isSingleActivityOnHeap() {
        return ActivityHeapHelper.INSTANCE.getActivityCount() == 1;
    }

    public WebFlowOpenTargetLinkNatively() {
    }

    public WebFlowOpenTargetLinkNatively(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public void handleUrl(FragmentActivity activity,
                          Fragment fragment,
                          WebView webView,
                          @NonNull String urlString) throws Exception {
        NaviInfoClassifier modular = NaviClassifierProvider.getClassifier();
        if (modular == null) {
            return;
        }

        INavigator iNavigator = modular.parse(targetUrl.isEmpty() ? urlString : targetUrl);
        if (iNavigator == null) {
            // A missing classifier or an unrecognized URL leaves the activity untouched.
            return;
        }

        iNavigator.navigate(activity);

        if (isCustomLinkRelay(webView.getUrl(), urlString)) {
            activity.finish();
        }
    }

    /**
     * For example, a current URL ending "/V2/VipMember/CustomLinkRelay?x" matches after
     * lowercasing. A target ending "/page/12?a=1" matches because the part after /page/ allows any
     * characters other than slash and whitespace, while a target ending "/page/" fails. handleUrl
     * passes urlString here, not the pinned target.
     */
    public final boolean isCustomLinkRelay(String currentUrl, String targetUrl) {
        return currentUrl != null
                && currentUrl.toLowerCase().matches(".*/v2/vipmember/customlinkrelay.*")
                && targetUrl.matches(".*/page/([\\d\\S&&[^/]]+)(/.*|)")
                && !isSingleActivityOnHeap();
    }
}
