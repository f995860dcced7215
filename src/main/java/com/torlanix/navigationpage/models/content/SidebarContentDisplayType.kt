/*
 * Maps a category string to a display type; only the exact string "Image" gives Image, and
 * anything else, null included, gives Text.
 */
package com.torlanix.navigationpage.models.content

enum class SidebarContentDisplayType {
    Text,
    Image;

    companion object {
        fun fromCategory(value: String?): SidebarContentDisplayType {
            return when (value) {
                "Image" -> Image
                else -> Text
            }
        }
    }
}
