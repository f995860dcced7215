/*
 * Maps a full-screen ad material from JSON: its id, its key and its item list, each null when
 * absent.
 */
package com.torlanix.data.bffmodel.cms.attribute.popupad

import com.google.gson.annotations.SerializedName

data class FullScreenAdsEntity(
    @SerializedName("materialId")
    var materialId: String? = null,
    @SerializedName("materialKey")
    var materialKey: String? = null,
    @SerializedName("materialList")
    var materialList: List<FullScreenAdsItem>? = null,
)
