/*
 * Parses product info source strings into enum constants, with Unknown as the fallback.
 */
package com.torlanix.data.enumator

enum class CmsProductInfoSourceType(val value: String) {
    RecommendationId("recommendationId"),
    SalePageId("salePageId"),
    CategoryId("categoryId"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(value: String): CmsProductInfoSourceType {
            return try {
                // Exact, case-sensitive match; first throws when nothing matches, and the catch
                // returns Unknown.
                CmsProductInfoSourceType.values().first { it.value == value }
            } catch (e: Exception) {
                CmsProductInfoSourceType.Unknown
            }
        }
    }
}
