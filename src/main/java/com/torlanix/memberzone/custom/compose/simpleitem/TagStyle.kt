package com.torlanix.memberzone.custom.compose.simpleitem

/**
 * How SimpleItemView draws an item's notice tag: not at all, as an emphasis tag or as a general
 * tag.
 */
enum class TagStyle {
    None,
    Emphasis,
    General,
}
