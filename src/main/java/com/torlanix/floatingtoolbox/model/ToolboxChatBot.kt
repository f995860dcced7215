/*
 * Holds a single image URL for mobile, which may be null.
 */
package com.torlanix.floatingtoolbox.model

data class ToolboxChatBot(
    val imageUrlMobile: String?
)
