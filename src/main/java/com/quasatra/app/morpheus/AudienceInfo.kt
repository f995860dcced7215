package com.quasatra.app.morpheus

/** Who is viewing: the page's language and the member collections the member belongs to. */
data class AudienceInfo(
    val lang: String,
    val memberCollectionIdList: List<String>,
)
