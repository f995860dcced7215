package com.torlanix.category.productcardcomponent

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

/**
 * How a product card component is shown (ProductCardComponentVM.bindProductCard): whether its
 * favourite and add-to-cart buttons work, and the image's height-to-width ratio.
 */
data class ProductCardViewAttr(
    val isFavButtonEnabled: Boolean,
    val isCartEnabled: Boolean,
    val edge: CmsProductCardEdge,
)
