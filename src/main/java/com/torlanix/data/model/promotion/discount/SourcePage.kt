/*
 * Ties each page that shows promotions to the source code string it sends, which may differ from
 * the constant's name.
 */
package com.torlanix.data.model.promotion.discount

enum class SourcePage(val sourceCode: String) {
    PromotionListPage("PromotionList"),

    MainPage("HomePage"),

    SalePage("SalePage"),

    ShoppingCartPage("ShoppingCart"),

    PromoteDetail("PromotionDetail"),

    CmsModule("CmsModule"),

    VipMember("VipMember"),

    Default("All"),
    ;

    companion object {
        fun from(sourceCode: String): SourcePage? {
            // This returns null rather than a fallback when nothing matches; for example,
            // "homepage" gives MainPage.
            return SourcePage.entries.firstOrNull { it.sourceCode.equals(sourceCode, ignoreCase = true) }
        }
    }
}
