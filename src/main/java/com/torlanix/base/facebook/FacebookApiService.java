package com.torlanix.base.facebook;

import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.http.Query;

/**
 * The Facebook Graph API calls of the fan page (base url {@link FbConfig#graphApiUrl()});
 * {@code fields} is the object path with its query, e.g. "{page-id}/posts?fields=...".
 */
public interface FacebookApiService {

    @GET
    Flowable<FBContainer> getFBData(@Url String fields,
                                    @Query("access_token") String accessToken);

    @GET
    Flowable<String> getFBPhotos(@Url String fields,
                                 @Query("access_token") String accessToken);

    @GET("oauth/access_token")
    Flowable<FBLogin> getFBToken(@Query("client_id") String clientId,
                                 @Query("client_secret") String clientSecret,
                                 @Query("grant_type") String grantType);
}
