package com.torlanix.data.model.cms.model.data

/**
 * The search bar's settings: what it searches and its hint (empty: the default hint).
 */
data class CmsSearchItem(
    val type: String,
    val hint: String,
)
