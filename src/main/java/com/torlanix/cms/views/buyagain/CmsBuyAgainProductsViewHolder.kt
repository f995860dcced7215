/*
 * Binds one CmsProduct to a buy-again card by converting it to a ProductCardEntity with fixed view
 * attributes, and routes taps on the card to the caller's handler with that product.
 */
package com.torlanix.cms.views.buyagain

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.productcardcomponent.ProductCardViewAttr
import com.torlanix.cms.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

@StabilityInferred(parameters = 0)
internal class CmsBuyAgainProductsViewHolder(
    private val productCard: CmsBuyAgainProductCardComponentView,
) : RecyclerView.ViewHolder(productCard) {

    fun bind(product: CmsProduct, productClickListener: ((CmsProduct) -> Unit)?) {
        productCard.bindEntity(
            ProductCardEntity.from(product),
            ProductCardViewAttr(
                false,
                true,
                CmsProductCardEdge(
                    1.0,
                )
            )
        )
        // Set again on every bind so a recycled card reports the product it currently shows; with
        // a null handler taps do nothing.
        productCard.setOnClickListener {
            productClickListener?.invoke(product)
        }
    }
}
