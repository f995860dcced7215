package com.torlanix.data.model.cms.model.data

/**
 * What a product module's cards show; for recommendation modules also the product source and how
 * many loading cards to draw.
 */
data class CmsProductInfo(
    val isShowCollection: Boolean = false,
    val isShowSoldOut: Boolean = false,
    val isShowSpecialCateLabel: Boolean = false,
    val isShowProductIntro: Boolean = false,
    val sourceType: String? = null,
    val recommendationMaxCount: Int? = null,
)
