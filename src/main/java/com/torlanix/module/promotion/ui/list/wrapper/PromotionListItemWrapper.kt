package com.torlanix.module.promotion.ui.list.wrapper

/**
 * One promotion of the promotion list as its row shows it: the banner text above, the first sale
 * pages' pictures, name, tags and period, and which detail page (pageType) a tap opens.
 */
data class PromotionListItemWrapper(
    val id: Int,
    val topBlockText: String,
    val topBlockLinkText: String,
    val imageUrls: List<String>,
    val title: String,
    val tags: List<String>,
    val dateTime: String,
    val pageType: PromotionPageType,
)

/** The detail page of a promotion: the old one (V1), the promotion-engine page (V3), or its info page. */
enum class PromotionPageType {
    V1,
    V3,
    V3DetailInfoPage,
}
