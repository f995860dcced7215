package com.torlanix.data.model.cms.model.data

/** The member's default membership card as the CMS member card module shows it; empty while loading. */
data class MemberCard(
    val code: String? = null,
    val imageUrl: String? = null,
)
