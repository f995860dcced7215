/*
 * Holds whether CMS recommendations are switched on, read from the lowercase JSON keys data and
 * isActive.
 */
package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

data class CmsRecommendationSettingResponse(
    @SerializedName("data")
    val data: Data,
) {
    data class Data(
        @SerializedName("isActive")
        val isActive: Boolean,
    )
}
