/*
 * Feeds buy-again product cards to a RecyclerView: the caller stores products, a CMS type and an
 * optional click handler through the setters, then each bind hands one CmsProduct and the current
 * handler to its holder.
 */
package com.torlanix.cms.views.buyagain

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.CmsType
import com.torlanix.cms.data.CmsProduct

@StabilityInferred(parameters = 0)
internal class CmsBuyAgainProductsAdapter : RecyclerView.Adapter<CmsBuyAgainProductsViewHolder>() {

    private var products: List<CmsProduct> = emptyList()
    private var clickListener: ((CmsProduct) -> Unit)? = null
    /**
     * Read only in onCreateViewHolder, so setCmsType must run before cards are created to affect
     * them; cards already built keep the type they were made with.
     */
    private var cmsType: CmsType = CmsType.MainPage

    fun setProducts(
        products: List<CmsProduct>
    ) {
        this.products = products
    }

    fun setCmsType(
        cmsType: CmsType
    ) {
        this.cmsType = cmsType
    }

    fun setClickListener(
        clickListener: ((CmsProduct) -> Unit)?
    ) {
        this.clickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CmsBuyAgainProductsViewHolder {
        return CmsBuyAgainProductsViewHolder(
            CmsBuyAgainProductCardComponentView(parent.context, cmsType = cmsType)
        )
    }

    override fun onBindViewHolder(holder: CmsBuyAgainProductsViewHolder, position: Int) {
        // The handler is passed again on every bind, so a recycled holder reports the product it
        // now shows.
        holder.bind(products[position], clickListener)
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
