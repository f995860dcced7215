/*
 * Wraps the full-screen ad material read from the fullScreenAds key.
 */
package com.torlanix.data.bffmodel.cms.attribute.popupad

import com.google.gson.annotations.SerializedName

data class FullScreenAdsResponse(
    @SerializedName("fullScreenAds")
    var fullScreenAds: FullScreenAdsEntity,
)
