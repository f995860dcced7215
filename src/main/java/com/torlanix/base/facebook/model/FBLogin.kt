package com.torlanix.base.facebook.model

import com.google.gson.annotations.SerializedName

/** The app access token that the Graph API's client-credentials grant returns. */
data class FBLogin(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
)
