package com.torlanix.productcard.data

/**
 * 產品卡片文字位置的列舉類別，表示文字顯示的 Bias Value。
 *
 * - [MIDDLE] 表示文字位於產品卡片的中央，Bias Value為 0.5f。
 * - [BOTTOM] 表示文字位於產品卡片的底部，Bias Value為 1f。
 *
 * 此列舉將產品卡片文字位置的可用選項作為一組常數。
 */
enum class ProductCardTextPosition(val bias: Float) {
    /**
     * Bias 0.5f centres the text vertically, and 1f pins it to the bottom edge.
     */
    MIDDLE(0.5f),
    BOTTOM(1f);
}
