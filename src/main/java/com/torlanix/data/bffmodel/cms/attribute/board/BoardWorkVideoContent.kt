/*
 * Maps the url key of a board work video from JSON, null when absent.
 */
package com.torlanix.data.bffmodel.cms.attribute.board

import com.google.gson.annotations.SerializedName

data class BoardWorkVideoContent(
    /**
     * 影片網址
     */
    @SerializedName("url")
    var url: String? = null,
)
