/*
 * Keeps one lazily created instance that holds a FacebookApiService. Its static Graph calls use
 * that service and pass each result through ObservableUtils.flowableTransformer().
 */
package com.torlanix.base.facebook;

import androidx.annotation.NonNull;

import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;
import com.torlanix.utils.ObservableUtils;

import io.reactivex.Flowable;

class NyFbApiClient {
    public static NyFbApiClient instance;
    public FacebookApiService apiService;

    public NyFbApiClient() {
    }

    /**
     * Every static getter reads instance, so setApiService must run first. Before that, instance
     * is null and the call throws NullPointerException.
     */
    public static Flowable<FBContainer> getFbData(@NonNull final String fields, @NonNull final String accessToken) {
        return instance.getApiService().getFBData(fields, accessToken)
                .compose(ObservableUtils.flowableTransformer());
    }

    public static Flowable<String> getFbPhotos(@NonNull final String fields, @NonNull final String accessToken) {
        return instance.getApiService().getFBPhotos(fields, accessToken)
                .compose(ObservableUtils.flowableTransformer());
    }

    public static Flowable<FBLogin> getFbToken(@NonNull final String clientId, @NonNull final String clientSecret) {
        // Requests a token with the client_credentials grant type fixed here.
        return instance.getApiService().getFBToken(clientId, clientSecret, "client_credentials")
                .compose(ObservableUtils.flowableTransformer());
    }

    public static void setApiService(FacebookApiService apiService) {
        // Creates the instance on the first call only; later calls replace just the service.
        if (instance == null) {
            instance = new NyFbApiClient();
        }
        instance.apiService = apiService;
    }

    public final FacebookApiService getApiService() {
        return apiService;
    }

}
