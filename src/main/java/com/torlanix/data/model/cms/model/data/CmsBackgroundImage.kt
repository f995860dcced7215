package com.torlanix.data.model.cms.model.data

/**
 * A module's background picture: its size on mobile and its full image URL (route path plus the
 * CMS image path).
 */
data class CmsBackgroundImage(
    val width: Int = 0,
    val height: Int = 0,
    val imageUrl: String = "",
)
