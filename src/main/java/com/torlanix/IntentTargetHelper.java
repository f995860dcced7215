/*
 * Turns an incoming Intent into a navigation step inside the host activity. handleIntent looks at
 * three sources in order: a URI scheme (deep link), a boolean extra that marks an FDL launch, and
 * a NotifyMessage parcelable from push extras. Deep links and push messages become a NotifyMessage
 * with TargetType and CustomField1 filled in. That message is handed to the classifier from
 * NaviClassifierProvider, which returns the navigator to run. An FDL link instead passes its whole
 * URL to the classifier's parser, and the web view opens it when the parser returns no navigator.
 */
package com.torlanix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.enumator.NotifyMessageTargetType;
import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.utils.ActivityNavUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IntentTargetHelper {

    /**
     * Used both to navigate and to resolve the scheme string resources compared in handleIntent.
     */
    public FragmentActivity activity;
    /**
     * Optional; when set, it is notified just before a deep link or push message is navigated.
     */
    public IntentListener listener;

    public IntentTargetHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void navigateWithClassifier(NaviInfoClassifier classifier, NotifyMessage msg, FragmentActivity activity) {
        if (classifier == null) {
            return;
        }
        // A null classifier or a null navigator ends the call without navigating.
        INavigator navigator = classifier.classifyNotifyMessage(msg);
        if (navigator == null) {
            return;
        }
        // Either branch makes the same navigate call, so the result does not depend on the state
        // flag or window focus.
        if (navigator.getStateFlag() && activity.hasWindowFocus()) {
            navigator.navigate(activity);
        } else {
            navigator.navigate(activity);
        }
    }

    public final void navigateToMessage(NotifyMessage msg) {
        NaviInfoClassifier classifier = NaviClassifierProvider.getClassifier();
        navigateWithClassifier(classifier, msg, activity);
    }

    public final void navigateToUrl(String url) {
        NaviInfoClassifier classifier = NaviClassifierProvider.getClassifier();
        // Without a classifier the URL is dropped; the web view fallback below runs only when a
        // classifier exists but cannot parse the URL.
        if (classifier == null) {
            return;
        }
        INavigator navigator = classifier.parse(url);
        if (navigator != null) {
            navigator.navigate(activity);
        } else {
            ActivityNavUtils.startWebViewWithUrl(activity, url);
        }
    }

    /**
     * 進行 intent 的處理
     *
     * @param intent intent
     * @return boolean flag that the intent is handled
     */
    @Deprecated
    public boolean handleIntent(Intent intent) {
        String strScheme = intent.getScheme();
        // Despite its name, hasScheme is true only when the extras carry the from-FDL boolean set
        // to true; it says nothing about the URI scheme.
        final boolean hasScheme = intent.getExtras() != null
                && intent.getExtras().getBoolean("com.torlanix.welcomepageactivity.from.fdl");
        if (strScheme != null && !hasScheme) {
            Uri uri = intent.getData();
            NotifyMessage msg = new NotifyMessage();

            if ("http".equals(strScheme) || "https".equals(strScheme)) {
                List<String> paths = uri.getPathSegments();
                if (paths.size() > 2) {
                    msg.TargetType = paths.get(2);
                    if (paths.size() > 3) {
                        msg.CustomField1 = paths.get(3);
                    }
                }
            } else if (activity.getString(com.torlanix.module.base.R.string.ref_scheme).equals(strScheme)
                    || NyConfigV2.INSTANCE.isAppScheme(strScheme)) {
                // List.toString gives "[10, 20]" for segments 10 and 20, so CustomField1 becomes
                // "10, 20"; refList always holds the host then this string, so TargetType is the
                // URI host.
                String paths = uri.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> refList = new ArrayList<>();
                refList.add(uri.getHost());
                refList.add(paths);

                if (refList.size() > 0) {
                    msg.TargetType = refList.get(0);
                    // LinePay and pay-channel return targets take CustomField1 from the url query
                    // parameter instead of from the path.
                    if (isLinePayType(NotifyMessageTargetType.from(msg.TargetType))) {
                        msg.CustomField1 = uri.getQueryParameter("url");
                    } else if (refList.size() > 1) {
                        msg.CustomField1 = refList.get(1);
                    }
                }
            } else if (activity.getString(com.torlanix.module.base.R.string.face_book_ref_scheme).equals(strScheme)) {
                // The Facebook scheme uses the same host-and-path mapping, without the LinePay
                // case.
                String paths = uri.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> refList = new ArrayList<>();
                refList.add(uri.getHost());
                refList.add(paths);

                if (refList.size() > 0) {
                    msg.TargetType = refList.get(0);
                    if (refList.size() > 1) {
                        msg.CustomField1 = refList.get(1);
                    }
                }
            } else if (strScheme.contains(".scheme.module")) {
                String paths = uri.getPathSegments().toString().replace("[", "").replace("]", "");
                List<String> refList = new ArrayList<>();
                refList.add(uri.getHost());
                refList.add(paths);

                if (refList.size() > 0) {
                    msg.TargetType = refList.get(0);
                    if (refList.size() > 1) {
                        msg.CustomField1 = refList.get(1);
                    }
                }
            }

            if (this.listener != null) {
                this.listener.onIntentHandled();
            }
            // This runs even when no scheme branch matched, leaving the NotifyMessage fields at
            // their defaults.
            navigateToMessage(msg);
            NyCrashlytics.getInstance().logDeprecatedMethodCall(
                    "IntentTargetHelper.handleTarget() called from DeepLink, intent.dataString: " + intent.getDataString());
            return true;
        } else if (hasScheme) {
            // For FDL launches the full data string goes to navigateToUrl instead of being split
            // into fields.
            navigateToUrl(intent.getDataString());
            NyCrashlytics.getInstance().logDeprecatedMethodCall(
                    "IntentTargetHelper.handleTarget() called from FDL, intent.dataString: " + intent.getDataString());
            return true;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        if (extras.containsKey("com.torlanix.gcm.notify.message")) {
            // Push launches carry a ready-built NotifyMessage under this key.
            NotifyMessage msg = extras.getParcelable("com.torlanix.gcm.notify.message");
            if (this.listener != null) {
                this.listener.onIntentHandled();
            }
            navigateToMessage(msg);
            NyCrashlytics.getInstance().logDeprecatedMethodCall(
                    "IntentTargetHelper.handleTarget() called from GCM, msg.TargetTypeCode: " + msg.TargetTypeCode);
            return true;
        }

        // Returning false tells the caller that nothing was handled: no scheme, no FDL flag and no
        // push message.
        return false;
    }

    public final boolean isLinePayType(NotifyMessageTargetType targetType) {
        // Only these three target types read their CustomField1 from the url query parameter.
        if (targetType == NotifyMessageTargetType.LinePayCancel
                || targetType == NotifyMessageTargetType.LinePayConfirm
                || targetType == NotifyMessageTargetType.PayChannelReturn) {
            return true;
        }
        return false;
    }

    public interface IntentListener {
        void onIntentHandled();
    }
}
