package com.torlanix.data.model.cms.model.data

/**
 * Shape of a CMS product card's image: its height over its width (1.0 for a square).
 */
data class CmsProductCardEdge(val heightWidthRatio: Double)
