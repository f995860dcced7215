package com.torlanix.data.model.memberzone.custom

// Custom VIP
private const val FONT_COLOR_KEY = "fontColor"
private const val BG_COLOR_KEY = "bgColor"
/**
 * Public because Item reads the link URL through it.
 */
const val URL_LINK_KEY = "url"

// Item
private const val DISPLAY_NAME_KEY = "displayName"
/**
 * Attribute keys read from a component's "attributes" map.
 */
private const val IMAGE_GROUP_KEY = "imageGroupKey"

// Item Group
private const val GROUP_NAME = "groupName"
private const val SORT = "sort"

/**
 * GetCustomVipMemberDisplayLayout answer, kept as JSON in the config and parsed again by the
 * member zone: the layout of blocks and the time it was last changed (sent back when the
 * display images are fetched).
 */
data class CustomVipMemberDisplay(
    val layout: CustomMemberZoneLayout? = null,
    val updatedDateTime: String? = null,
)
