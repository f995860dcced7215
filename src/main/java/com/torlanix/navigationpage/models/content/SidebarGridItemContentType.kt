/*
 * Picks the grid cell kind for sidebar content; the mapping never gives CustomBrandRecommend.
 */
package com.torlanix.navigationpage.models.content

enum class SidebarGridItemContentType {
    CategoryImage,
    CategoryText,
    CustomBrandRecommend;

    companion object {
        fun fromCategoryDisplayType(type: SidebarContentDisplayType): SidebarGridItemContentType {
            // The when has no else branch, so a new display type will not compile until it is
            // mapped here.
            return when (type) {
                SidebarContentDisplayType.Text -> CategoryText
                SidebarContentDisplayType.Image -> CategoryImage
            }
        }
    }
}
