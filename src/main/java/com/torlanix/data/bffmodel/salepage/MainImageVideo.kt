/*
 * Wraps the sale page video URL; a null source yields a null videoUrl.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePageQuery

data class MainImageVideo(
    val videoUrl: String?
) {
    constructor(mainImageVideo: Android_salePageQuery.MainImageVideo?) :
        this(
            videoUrl = mainImageVideo?.videoUrl
        )
}
