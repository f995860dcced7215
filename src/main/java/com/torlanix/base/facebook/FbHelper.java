/*
 * Wraps the Facebook SDK for login, profile and access-token tracking, app-event logging, link
 * sharing and deferred app links, and forwards Graph requests to NyFbApiClient. Login state lives
 * in the fields. callbackManager receives activity results and dispatches them to the callback
 * registered in login(), which reports to loginCallback and may start profileTracker.
 * accessTokenTracker is created after each login request. Each event method builds a fresh
 * AppEventsLogger for the given context, and stopTracking() ends whichever trackers exist.
 */
package com.torlanix.base.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FbHelper {

    /**
     * Read permissions passed with every login request.
     */
    public static List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "email");

    public CallbackManager callbackManager;
    public IFbLoginCallback loginCallback;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;

    public FbHelper() {
        // One callback manager serves this helper's lifetime; onActivityResult feeds it so the
        // login callback below receives its result.
        callbackManager = CallbackManager.Factory.create();
    }

    public void initLogger(@NonNull final Context context) {
        AppEventsLogger.newLogger(context);
        AppEventsLogger.clearUserData();
    }

    public void login(@Nullable Activity activity, @Nullable Fragment fragment) {
        // Logging out first makes every login start from a signed-out state.
        logOut();
        // The callback is registered on every call and dereferences loginCallback.
        // setLoginCallback must therefore have run before a login result arrives, or a
        // NullPointerException follows.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginCallback.onSuccess();
                // Profile tracking starts only after a successful login, and it reports through
                // the same callback.
                startProfileTracking(loginCallback);
            }

            @Override
            public void onCancel() {
                loginCallback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                loginCallback.onError();
            }
        });
        // The activity is used when present; otherwise the fragment is used.
        if (activity != null) {
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(fragment, READ_PERMISSIONS);
        }
        // Runs right after the request is issued, so the tracker exists before the login result
        // comes back.
        startAccessTokenTracking();
    }


    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    public void enableDebugLogging() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    public void fetchDeferredAppLinkData(@NonNull final Context context, @NonNull final AppLinkDataCallback callback) {
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // Process app link data
                Uri deepLinkUri = appLinkData != null ? appLinkData.getTargetUri() : null;
                callback.onAppLinkDataFetched(deepLinkUri);
            }
        });
    }

    public AccessToken getAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    public Flowable<String> getFbPhotos(@NonNull final String fbKey, @NonNull final String accessToken) {
        return NyFbApiClient.getFbPhotos(fbKey, accessToken);
    }

    public Flowable<FBContainer> getFbData(@NonNull String fbKey, @NonNull String accessToken) {
        return NyFbApiClient.getFbData(fbKey, accessToken);
    }

    public Flowable<FBLogin> getFbToken(@NonNull final String clientId, @NonNull final String clientSecret) {
        return NyFbApiClient.getFbToken(clientId, clientSecret);
    }

    public int getLoginRequestCode() {
        // The SDK's request code for login results. Callers can compare it with requestCode before
        // forwarding to onActivityResult.
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    public Profile getCurrentProfile() {
        return Profile.getCurrentProfile();
    }

    public String getUserDataValue(@NonNull final Context context
            , @NonNull final String key) {
        String result = "";
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            // getUserData returns the stored user data as a JSON object string. A missing key or
            // unparsable text throws JSONException, which leaves the result as an empty string,
            // for example for any key after clearUserData.
            String dataStr = AppEventsLogger.getUserData();
            JSONObject jsonRootObject = new JSONObject(dataStr);
            result = jsonRootObject.getString(key);
        } catch (JSONException e) {
            // ignored
        }

        return result;
    }

    public final boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // False without a token; otherwise true only when publish_actions is among the token's
        // granted permissions.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    public void logEvent(@NonNull final Context context
            , @NonNull final String event
            , final double sum
            , @NonNull final Bundle bundle) {
        AppEventsLogger.newLogger(context).logEvent(event, sum, bundle);
    }

    public void logEvent(@NonNull final Context context
            , @NonNull final String event
            , @NonNull final Bundle bundle) {
        AppEventsLogger.newLogger(context).logEvent(event, bundle);
    }

    public void logPurchase(@NonNull final Context context
            , final double purchaseValue
            , @NonNull final Currency currency
            , @NonNull final Bundle bundle) {
        // BigDecimal.valueOf goes through the double's decimal string, so 19.99 is logged as 19.99
        // and not as its binary expansion.
        AppEventsLogger.newLogger(context)
                .logPurchase(BigDecimal.valueOf(purchaseValue), currency, bundle);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void setUserData(@NonNull final Context context
            , @Nullable final String email
            , @Nullable final String phoneNumber) {
        AppEventsLogger.newLogger(context);
        // Only the email and phone slots are filled, and the other user-data fields are passed as
        // null. The logger is flushed afterwards so the queued events are sent.
        AppEventsLogger.setUserData(email, null, null, phoneNumber, null, null, null, null, null, null);
        AppEventsLogger.newLogger(context).flush();
    }

    public void setLoginCallback(IFbLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void share(@NonNull final Activity activity, final String url) {
        ShareDialog shareDialog = new ShareDialog(activity);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();

        // The dialog is preferred. The API route needs both a current profile and the publish
        // permission. When neither route applies, nothing is shared and the caller is not told.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        } else if (getCurrentProfile() != null && hasPublishPermission()) {
            ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    if (error != null) {
                        error.getMessage();
                    }
                }
            });
        }
    }

    public void stopTracking() {
        // Each tracker stays null until its start method has run, hence the checks.
        if (this.accessTokenTracker != null) {
            this.accessTokenTracker.stopTracking();
        }
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    public final void startAccessTokenTracking() {
        this.accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
            }
        };
    }

    /**
     * A tracker is created only when no profile is loaded yet, so onProfileChanged fires when the
     * SDK later sets one. When a profile is already present, nothing is tracked.
     */
    public final void startProfileTracking(IFbLoginCallback callback) {
        final IFbLoginCallback fbCallback = callback;
        if (Profile.getCurrentProfile() == null) {
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    fbCallback.onProfileChanged();
                }
            };
        }
    }

}
