package com.torlanix.productbrand.category.ui

/** How a brand page lays out its product cards: two a row, one a row as a list, or one a row large. */
enum class CategoryViewType {
    Grid,
    List,
    Big,
}
