/*
 * Applies shared settings to a WebView before use: remote debugging in debug builds or when
 * SesameDoor is enabled, DOM storage, removal of three built-in JavaScript interfaces with
 * password saving turned off, and auth cookies. The two public helpers differ only in which
 * CookieHelper method sets the cookies.
 */
package com.torlanix;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.debug.SesameDoor;
import com.torlanix.utils.CookieHelper;

public class ViewUtil {
    public static final void configureWebView(WebView webView) {
        configureWebViewSettings(webView, false);
    }

    public static final void configureWebViewKeepCookies(WebView webView){
        configureWebViewSettings(webView, true);
    }

    public static void removeUnsafeJavascriptInterfaces(WebView view) {
        // Removes these three named interfaces from the view and stops the settings from saving
        // passwords.
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
        view.getSettings().setSavePassword(false);
    }

    public static void configureWebViewSettings(WebView webView,
            Boolean keepCookies) {
        // A null view returns with nothing configured and no cookies set.
        if (webView == null) {
            return;
        }
        if (NyConfigV2.INSTANCE.isDebugMode() || SesameDoor.INSTANCE.isEnabled()){
            // This call is static and applies to every WebView in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        removeUnsafeJavascriptInterfaces(webView);
        //for Cookie
        if (keepCookies) {
            CookieHelper.setAuthCookiesNoneSameSite(webView.getContext());
        } else {
            CookieHelper.setAuthCookies(webView.getContext());
        }
    }

}
