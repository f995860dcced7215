/*
 * Gives the app one shared entry point to Facebook login, sharing, app-event logging, deferred app
 * links and Graph API requests. getInstance() lazily creates a single FbComponent through
 * double-checked locking on the volatile field. That instance owns one FbHelper, which most
 * methods forward to, and the log methods first pass the bundle through addEventId. Login needs
 * setLoginCallback before login() and needs onActivityResult forwarded from the hosting activity.
 * The Graph requests need setApiService to have run first.
 */
package com.torlanix.base.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;
import com.torlanix.base.utils.StringUtils;

import io.reactivex.Flowable;

import java.util.Currency;

public class FbComponent {
    public static volatile FbComponent instance;
    public FbHelper helper;

    public FbComponent() {
        helper = new FbHelper();
    }

    public static FbComponent getInstance() {
        if (instance == null) {
            synchronized (FbComponent.class) {
                if (instance == null) {
                    instance = new FbComponent();
                }
            }
        }
        return instance;
    }

    /**
     * Writes event_id into the caller's own bundle only when the id has non-blank text, and
     * returns that same bundle. A blank or null id leaves any existing entry as it was.
     */
    public final Bundle addEventId(@NonNull final Bundle bundle, String event_id) {
        if (!StringUtils.isEmptyOrBlank(event_id)) {
            bundle.putString("event_id", event_id);
        }
        return bundle;
    }

    public void enableDebugLogging() {
        helper.enableDebugLogging();
    }

    public void fetchDeferredAppLinkData(@NonNull final Context context, @NonNull final AppLinkDataCallback callback) {
        helper.fetchDeferredAppLinkData(context, callback);
    }

    public String getAccessToken() {
        // Yields an empty string instead of null when there is no current token. The helper is
        // queried twice, once for the check and once for the token.
        return helper.getAccessToken() == null ? "" : helper.getAccessToken().getToken();
    }

    public Flowable<String> getFbPhotos(@NonNull final String fbKey, @NonNull final String accessToken) {
        return helper.getFbPhotos(fbKey, accessToken);
    }

    public Flowable<FBContainer> getFbData(@NonNull String fbKey, @NonNull String accessToken) {
        return helper.getFbData(fbKey, accessToken);
    }

    public Flowable<FBLogin> getFbToken(@NonNull final String clientId, @NonNull final String clientSecret) {
        return helper.getFbToken(clientId, clientSecret);
    }

    public String getGraphApiUrl() {
        // Built from the facebook.graph.host system property, falling back to the public Graph
        // host, followed by the API version path.
        return FbConfig.graphApiUrl();
    }

    public int getLoginRequestCode() {
        return helper.getLoginRequestCode();
    }

    public void activateApp() {
        AppEventsLogger.activateApp((Application) FacebookSdk.getApplicationContext());
    }

    public void shareUrl(@NonNull final Activity activity, final String url) {
        helper.share(activity, url);
    }

    public String getPictureUrlFormat() {
        return FbConfig.PICTURE_API_URL_FORMAT;
    }

    public String getUserDataValue(final Context context
            , @NonNull final String key) {
        return helper.getUserDataValue(context, key);
    }

    public void setApiService(FacebookApiService apiService) {
        NyFbApiClient.setApiService(apiService);
    }

    public void logEvent(final Context context
            , @NonNull final String event
            , final double sum
            , @NonNull final Bundle bundle
            , String event_id) {
        helper.logEvent(context, event, sum, addEventId(bundle, event_id));
    }

    public void logEvent(final Context context
            , @NonNull final String event
            , @NonNull final Bundle bundle
            , String event_id) {
        helper.logEvent(context, event, addEventId(bundle, event_id));
    }

    public void logPurchase(final Context context
            , final double purchaseValue
            , @NonNull final Currency currency
            , @NonNull final Bundle bundle
            , String event_id) {
        helper.logPurchase(context, purchaseValue, currency, addEventId(bundle, event_id));
    }

    public void login(@NonNull final Activity activity) {
        // Passes no fragment, so the helper takes its activity branch. The login callback must
        // already be set.
        helper.login(activity, null);
    }

    public void resetSession(@NonNull final Context context) {
        // Clears the app-event user data before logging out of the Facebook login manager.
        helper.initLogger(context);
        helper.logOut();
    }

    /**
     * Must receive the hosting activity's results for the login callbacks to fire.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        helper.onActivityResult(requestCode, resultCode, data);
    }

    public void setUserData(final Context context
            , @Nullable final String email
            , @Nullable final String phoneNumber) {
        helper.setUserData(context, email, phoneNumber);
    }

    public FbComponent setLoginCallback(@NonNull IFbLoginCallback loginCallback) {
        helper.setLoginCallback(loginCallback);
        // Returns this instance so that login can be chained after setting the callback.
        return FbComponent.this;
    }

    public void share(@NonNull final Activity activity, final String url) {
        helper.share(activity, url);
    }

    public void stopTracking() {
        helper.stopTracking();
    }
}
