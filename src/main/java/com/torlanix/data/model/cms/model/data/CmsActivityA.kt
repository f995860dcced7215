package com.torlanix.data.model.cms.model.data

/** The ActivityA module: a countdown to the activity's start, then to its end. */
data class CmsActivityA(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val detail: Detail,
) {
    /** Times in epoch milliseconds; colours as "#RRGGBB", empty for the default. */
    data class Detail(
        val startTime: Long?,
        val endTime: Long?,
        val backgroundColor: String?,
        val textColor: String?,
    )
}
