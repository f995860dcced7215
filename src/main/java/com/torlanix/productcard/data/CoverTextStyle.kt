package com.torlanix.productcard.data

/** How a product card's cover text is drawn over its image: a belt across it (coming soon) or a tag (sold out). */
enum class CoverTextStyle {
    Belt,
    Tag,
}
