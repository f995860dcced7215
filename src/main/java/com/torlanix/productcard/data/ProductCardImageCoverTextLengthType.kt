package com.torlanix.productcard.data

/** Which cover text a card's image shows: the normal one, or the short one for narrow cells. */
enum class ProductCardImageCoverTextLengthType {
    Normal,
    Short,
}
