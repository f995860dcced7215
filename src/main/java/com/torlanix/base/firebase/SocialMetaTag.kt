/*
 * Optional link-preview text and image URL; null fields stay unset on the builder.
 */
package com.torlanix.base.firebase

data class SocialMetaTag(
    val description: String? = null,
    val imageUrl: String? = null,
    val title: String? = null
)
