package com.torlanix.thirdpartyrecommend

/** How a block of recommended products is laid out: a grid of cards or one scrolling row. */
enum class RecommendProductType {
    Grid,
    Carousel,
}
