/*
 * Holds one related product card: the card entity, its integer key and the kind of relation.
 */
package com.torlanix.product.secondscreen.model

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.product.IProduct

class ProductRelatedModelV2(
    val salePage: ProductCardEntity,
    val productCardKey: Int,
    val relatedProductType: RelatedProductType,
) : IProduct
