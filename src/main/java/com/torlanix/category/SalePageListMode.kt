package com.torlanix.category

/** How a sale-page list shows its products: large pictures, two a row (grid), or list rows. */
enum class SalePageListMode {
    LARGE,
    GRID,
    LIST,
}
