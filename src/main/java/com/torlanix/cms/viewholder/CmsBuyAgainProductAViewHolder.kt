/*
 * Binds a horizontal carousel of buy-again products. Each bind sets background and padding, sets a
 * horizontal LinearLayoutManager on the list, adds a spacing decoration once, and attaches a fresh
 * adapter holding the products and the CMS type. Product taps go to the listener's
 * onBuyAgainProductClick.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.CmsType
import com.torlanix.cms.data.CmsProduct
import com.torlanix.cms.item.CmsItemBuyAgainProductA
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductsAdapter
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductsItemDecoration
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsBuyAgainProductAViewHolder(
    itemView: View,
    private var cmsType: CmsType,
    private var productClickListener: CmsAdapter.OnCmsProductClickListener
) : CmsViewHolder<CmsItemBuyAgainProductA>(itemView) {

    override fun bind(productA: CmsItemBuyAgainProductA) {
        applySpacing(productA.spaceInfo, productA.titleInfo.isTurnOn)
        // The list is looked up on every bind rather than kept in a field.
        val productsList: RecyclerView = itemView.findViewById(R.id.cms_buy_again_list)

        productsList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The decoration is added only to a list that has none, so a reused holder keeps the count
        // from its first bind. A null list counts as 0.
        if (productsList.itemDecorationCount == 0) {
            productsList.addItemDecoration(CmsBuyAgainProductsItemDecoration(itemView.context, productA.data?.size ?: 0))
        }

        // A new adapter is created for each bind; null product data becomes an empty list.
        val adapter = CmsBuyAgainProductsAdapter()
        adapter.setProducts(productA.data ?: emptyList())
        adapter.setClickListener {
            onProductClick(this, it)
        }
        adapter.setCmsType(cmsType)
        productsList.adapter = adapter
    }

    private fun onProductClick(viewHolder: CmsBuyAgainProductAViewHolder, product: CmsProduct) {
        productClickListener.onBuyAgainProductClick(product)
    }

    /**
     * A null space info leaves earlier padding and background in place. The defaults are 0 on the
     * sides and 5dp above and below, with no 4px offset. Custom values are screen percentages for
     * every row. Example: widthPixels 1080 and paddingLeft 2 give 2160/100 = 21px.
     */
    private fun applySpacing(cmsSpaceInfo: CmsSpaceInfo?, isTurnOn: Boolean) {
        cmsSpaceInfo?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var left = UiUtils.dpToPx(0f, itemView.resources.displayMetrics)
            var right = UiUtils.dpToPx(0f, itemView.resources.displayMetrics)
            var top = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            var bottom = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            val heightPixels = itemView.resources.displayMetrics.heightPixels
            val widthPixels = itemView.resources.displayMetrics.widthPixels
            if (cmsSpaceInfo.spacingSetting?.equals("custom", ignoreCase = true) == true) {
                cmsSpaceInfo.paddingBottom?.let {
                    bottom = heightPixels * it.toInt() / 100
                }

                cmsSpaceInfo.paddingTop?.let {
                    // The custom top is skipped while the module title is on, which keeps the 5dp
                    // default.
                    if (!isTurnOn){
                        top = heightPixels * it.toInt() / 100
                    }
                }

                cmsSpaceInfo.paddingLeft?.let {
                    left = widthPixels * it.toInt() / 100
                }

                cmsSpaceInfo.paddingRight?.let {
                    right = widthPixels * it.toInt() / 100
                }
            }

            itemView.setPadding(
                left,
                top,
                right,
                bottom
            )
        }
    }
}
