/*
 * Binds one product-A card to a CmsProductView. It picks the description number and stores the
 * salePageId for observation. It routes clicks to onProductAClick, applies the image ratio and
 * sets grid spacing. Unlike the product-C holder, it applies no extra style. observeLifecycle must
 * follow bind so it watches the bound product, and onDetach stops that observation.
 */
package com.torlanix.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.helper.ProductCardSpaceInfoApplier
import com.torlanix.cms.item.CmsItemProductA_ProductRectangle
import com.torlanix.cms.views.CmsProductView
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.setCmsProductDescription

class CmsProductA_ProductRectangleViewHolder(
    itemView: View,
    private val mOnCmsProductClickListener: CmsAdapter.OnCmsProductClickListener,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<CmsItemProductA_ProductRectangle>(itemView), CmsProductObserverViewHolder {
    /**
     * Stays 0 for items without data or without a salePageId, and that 0 is what observeLifecycle
     * then passes on.
     */
    private var mProductId: Int = 0

    override val productId: Int
        get() = mProductId

    override fun onDetach() {
        (this.itemView as? CmsProductView)?.getRootView()?.stopObserving()
    }

    /**
     * Observation is skipped when either owner is null or itemView is not a CmsProductView; there
     * is no fallback.
     */
    override fun observeLifecycle() {
        (this.itemView as? CmsProductView)?.getRootView()?.let {
            if (viewModelOwner != null && lifecycleOwner != null) {
                it.startObserving(viewModelOwner, lifecycleOwner, productId)
            }
        }
    }

    override fun bind(productA: CmsItemProductA_ProductRectangle) {
        // Hidden sale pages use salePageCode for the description and visible ones use salePageId;
        // both are null without data.
        val productNumber = if (SalePageKindDef.Hidden == productA.data?.statusDef) {
            productA.data?.salePageCode?.toString()
        } else productA.data?.salePageId?.toString()

        mProductId = productA.data?.salePageId ?: 0

        setCmsProductDescription(
            itemView,
            productNumber
        )

        // The listener is replaced on each bind, so the click always carries the item from the
        // latest bind.
        itemView.setOnClickListener {
            mOnCmsProductClickListener.onProductAClick(productA)
        }

        (itemView as? CmsProductView)?.run {
            // A missing data object hides the card as INVISIBLE rather than removing it, so the
            // card still holds its slot in the grid.
            productCardVisibility =
                    if (null == productA.data) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

            setImageHeightWidthRatio(productA.cmsProductCardEdge.heightWidthRatio)
        }

        // Position, count, title state and footer flag decide the card's spacing within its group.
        ProductCardSpaceInfoApplier().applyCardSpacing(
            this.itemView,
            productA.cmsSpaceInfo,
            productA.position,
            productA.count,
            productA.cmsTitle.isTurnOn,
            productA.isShowFooter,
        )
    }
}
