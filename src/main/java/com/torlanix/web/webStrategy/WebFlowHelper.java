/*
 * Chooses the OverrideUrlLoading strategy for a URL the WebView is about to load, and also builds
 * a few fixed strategies. resolveUrlHandler first records analytics for dynamic links or
 * UTM-tagged URLs. It then tests the URL against an ordered chain of checks and returns the
 * handler of the first match, or null. The public fields, set through the setters, switch the
 * login, native-link, forgot-password and LINE-share checks on.
 */
package com.torlanix.web.webStrategy;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.torlanix.activity.ActivityDetailActivity;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.UrlChecker;
import com.torlanix.base.utils.utm_extractor.UTMExtractor;
import com.torlanix.utils.TargetUtils;
import com.torlanix.web.OverrideUrlLoading;
import com.torlanix.web.WebViewUrlHelper;
import com.torlanix.web.WebViewWithControlsFragment;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.Regex;

public class WebFlowHelper {

    /**
     * When null, the forgot-password check is skipped.
     */
    public WebViewWithControlsFragment.ForgetPWDHandler forgetPwdHandler;
    /**
     * While it reports sharing, every URL that reaches that check goes to a LINE message handler.
     */
    public WebViewWithControlsFragment.LineShareHandler lineShareHandler;
    public boolean nativeLinkEnabled;
    /**
     * A URL containing this string needs login while the user is logged out; a null or blank value
     * disables the check.
     */
    public String loginUrl;

    @NonNull
    public OverrideUrlLoading forActivityDetail(ActivityDetailActivity activity) {
        return new WebFlowActivityDetail(activity);
    }

    public OverrideUrlLoading resolveUrlHandler(String urlString) {
        NaviInfoClassifier modular = NaviClassifierProvider.getClassifier();
        Uri uri = Uri.parse(urlString);

        // This step only tracks; neither branch changes which handler is returned. Dynamic links
        // are resolved asynchronously, while UTM URLs are tracked at once.
        if (urlString.contains(NyConfigV2.INSTANCE.getDynamicLinkDomainUriPrefix())) {
            trackDynamicLink(uri);
        } else if (UTMExtractor.containsUtmKeys(uri)) {
            AnalyticsManager.AnalyticsTracker.getInstance().trackUtm(uri);
        }

        // getQueryParameterNames throws UnsupportedOperationException on opaque URIs such as
        // "mailto:x", so the URI is checked for hierarchy first.
        if (uri.isHierarchical() && uri.getQueryParameterNames().contains("nativeControl")) {
            return new WebFlowNativeControl();
        }

        if ("analytics".equals(uri.getScheme())) {
            return new WebFlowCheckUri();
        }

        if ("intent".equals(uri.getScheme()) && urlString.contains("package=jp.naver.line.android")) {
            return new WebFlowHttpsAddFriendsIntoLine(uri);
        }

        // A URI without a query yields null, which is replaced by "" so indexOf is safe. The match
        // is a plain substring, so "a=1&errMsg=x" and "xerrMsg=1" both qualify.
        String queryString = uri.getQuery() == null ? "" : uri.getQuery();
        if (UrlChecker.isMainHostUrlPrefix(urlString) && queryString.indexOf("errMsg=") >= 0) {
            return new WebFlowErrMsg();
        }

        if (urlString.contains("action=com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK")) {

            // A dynamic link on a domain other than the configured prefix goes to the third-party
            // handler before any fallback parsing.
            if (isThirdPartyLink(urlString)) {
                return new WebFlowThirdPartyAppFDL();
            }

            // Intent-style dynamic link: pick the fallback URL out of its ';'-separated extras
            String[] separateUrl = urlString.split(";");
            Map<String, String> dynamicLinkMap = new HashMap<>();
            for (String separate : separateUrl) {
                // Each segment splits on every '='. Segments without one, such as "end", are
                // dropped, and a raw value with a second '=' is cut there, so "k=a=b" stores k→a.
                String[] keyValue = separate.split("=");
                if (keyValue.length > 1) {
                    dynamicLinkMap.put(keyValue[0], keyValue[1]);
                }
            }

            // Without a fallback, the URL falls through to the later checks.
            if (dynamicLinkMap.get("S.browser_fallback_url") != null) {
                String browserFallbackUrl = dynamicLinkMap.get("S.browser_fallback_url");

                String targetLink = null;
                String decodeUrl = "";
                try {
                    // Decoding turns percent escapes back into characters and '+' into spaces. If
                    // the decoded link has a url query parameter, that inner link becomes the
                    // target.
                    decodeUrl = URLDecoder.decode(browserFallbackUrl, "UTF-8");
                    targetLink = Uri.parse(decodeUrl).getQueryParameter("url");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The order of preference is the inner url parameter, then the decoded fallback,
                // then the raw value. The raw value is kept when decoding threw and left decodeUrl
                // empty.
                if (targetLink != null || !decodeUrl.isEmpty()) {
                    browserFallbackUrl = targetLink != null ? targetLink : decodeUrl;
                }

                // A URL the classifier recognizes opens natively with that URL pinned. Any other
                // URL is loaded by WebDynamicLink, which accepts only http and https.
                if (modular != null && modular.parse(browserFallbackUrl) != null)
                    return new WebFlowOpenTargetLinkNatively(browserFallbackUrl);

                return new WebDynamicLink(browserFallbackUrl);
            }
        }

        if (urlString.startsWith("tel:")) {
            return new WebFlowToDial();
        }

        // The anchored pattern is searched with containsMatchIn, so any URL starting with the
        // prefix is accepted.
        Regex lineUrlCheckRegEx = new Regex("^(http|https)://line.naver.jp/ti/p/");
        if (lineUrlCheckRegEx.containsMatchIn(urlString)) {
            return new WebFlowAddFriendsIntoLine();
        }

        if (urlString.startsWith("mailto:")) {
            return new WebFlowSendMail();
        }

        // The blank check is needed because contains("") is true for every string, which would
        // route every URL to login.
        if (!StringUtils.isEmptyOrBlank(loginUrl) && urlString.contains(loginUrl) && !LoginStatusHelper.isLoggedIn()) {
            return new WebFlowNeedLogin();
        }

        // The navigator found here is discarded; WebFlowOpenTargetLinkNatively, built without a
        // target, parses the same URL again in handleUrl.
        if (nativeLinkEnabled) {
            INavigator iNavigator = null;
            if (modular != null) {
                iNavigator = modular.parse(urlString);
                if (iNavigator != null) {
                    return new WebFlowOpenTargetLinkNatively();
                }
            }
            if (iNavigator == null && TargetUtils.isRefUrl(urlString, false)) {
                return new WebFlowOpenTargetLinkNativelyToOtherApp();
            }
        }

        if (forgetPwdHandler != null && forgetPwdHandler.isForgetPasswordUrl(urlString)) {
            return new WebFlowForgetPassword();
        }

        if (lineShareHandler != null && lineShareHandler.isSharing()) {
            WebFlowGetLineMsg webFlowGetLineMsg = new WebFlowGetLineMsg();
            webFlowGetLineMsg.setLineShareHandler(lineShareHandler);
            return webFlowGetLineMsg;
        }

        if (UrlChecker.isMainHostUrl(urlString)) {
            return new WebFlowStartMainPage();
        }

        if (urlString.startsWith("fb://")) {
            return new WebFlowFanPageRedirect();
        }

        if (urlString.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
                String scheme = intent.getScheme();
                if (scheme != null && scheme.equalsIgnoreCase("fb")) {
                    return new WebFlowFanPageIntentRedirect();
                }
                return new WebFlowIntentRedirect();
            } catch (URISyntaxException e) {
                return null;
            }
        }

        // Other domains leave the app only when remote config enables the external browser.
        if (!WebViewUrlHelper.isOwnDomain(urlString) && NyConfigV2.INSTANCE.getWebViewConfig().isExternalBrowserEnabled()) {
            return new WebFlowExternal();
        }

        return null;
    }

    @NonNull
    public OverrideUrlLoading createNavigateToWebViewHandler() {
        return new WebFlowNavigateToWebView();
    }

    @NonNull
    public OverrideUrlLoading createLogoutHandler() {
        return new WebFlowLogout();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isThirdPartyLink(String urlString) {
        // Authorities are compared with case-sensitive equals, so a differing host or port marks
        // the link as third-party.
        Uri registerFDLink = Uri.parse(NyConfigV2.INSTANCE.getDynamicLinkDomainUriPrefix());
        Uri targetFDLink = Uri.parse(urlString);

        return !registerFDLink.getAuthority().equals(targetFDLink.getAuthority());
    }

    /**
     * Returns at once; Firebase resolves the link in the background, and failures are silently
     * dropped.
     */
    public final void trackDynamicLink(Uri uri) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(uri)
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Only the resolved deep link is UTM-tracked, not the short link itself.
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                            AnalyticsManager.AnalyticsTracker.getInstance().trackUtm(pendingDynamicLinkData.getLink());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
    }

    public void setForgetPwdHandler(WebViewWithControlsFragment.ForgetPWDHandler forgetPwdHandler) {
        this.forgetPwdHandler = forgetPwdHandler;
    }

    public void setLineShareHandler(WebViewWithControlsFragment.LineShareHandler lineShareHandler) {
        this.lineShareHandler = lineShareHandler;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setNativeLinkEnabled(boolean nativeLinkEnabled) {
        this.nativeLinkEnabled = nativeLinkEnabled;
    }
}
