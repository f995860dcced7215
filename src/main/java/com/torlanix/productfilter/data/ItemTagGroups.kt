package com.torlanix.productfilter.data

/** One tag of a product-tag group (its display name and key). */
data class ItemTag(
    val tagName: String,
    val tagId: String,
)

/** A product-tag group of a list's filter, and whether it holds more tags than were sent. */
data class ItemTagGroup(
    val groupName: String,
    val groupId: String,
    val isShowMore: Boolean,
    val tags: List<ItemTag>,
)

/** The product-tag groups of a list's filter, and whether there are more groups than were sent. */
data class ItemTagGroups(
    val isShowMore: Boolean,
    val tagGroups: List<ItemTagGroup>,
)
