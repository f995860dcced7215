package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * FbSocialBinding request: binds the signed-in member to the Facebook account of the given access
 * token.
 */
data class FbSocialBindingRequestBody(
    @SerializedName("FbData")
    val fbData: FbData,
) {
    data class FbData(
        @SerializedName("AccessToken")
        val accessToken: String,
    )
}
