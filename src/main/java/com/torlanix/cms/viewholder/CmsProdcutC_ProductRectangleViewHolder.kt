/*
 * Binds one product-C card to a CmsProductView: it picks the description number, stores the
 * salePageId as the observed product id, routes clicks to onProductCClick, applies the product-C
 * style and image ratio, then sets grid spacing. Call bind before observeLifecycle, since
 * observation reads the id that bind stores; onDetach stops observation on the card's root view.
 */
package com.torlanix.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.helper.ProductCardSpaceInfoApplier
import com.torlanix.cms.item.CmsItemProductC_ProductRectangle
import com.torlanix.cms.views.CmsProductView
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.setCmsProductDescription

class CmsProdcutC_ProductRectangleViewHolder(
    itemView: View,
    private var mOnCmsProductClickListener: CmsAdapter.OnCmsProductClickListener,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<CmsItemProductC_ProductRectangle>(itemView), CmsProductObserverViewHolder {
    /**
     * Stays 0 until a bind sees data with a salePageId, and goes back to 0 when an empty item is
     * bound.
     */
    private var mProductId: Int = 0

    override val productId: Int
        get() = mProductId

    override fun onDetach() {
        (this.itemView as? CmsProductView)?.getRootView()?.stopObserving()
    }

    /**
     * Nothing is observed when itemView is not a CmsProductView or either owner is null; the id
     * used is the one from the latest bind.
     */
    override fun observeLifecycle() {
        (this.itemView as? CmsProductView)?.getRootView()?.let {
            if (viewModelOwner != null && lifecycleOwner != null) {
                it.startObserving(viewModelOwner, lifecycleOwner, productId)
            }
        }
    }

    override fun bind(productC: CmsItemProductC_ProductRectangle) {
        // Hidden sale pages are described by their sale page code and all others by salePageId;
        // null when data is missing.
        val productNumber = if (SalePageKindDef.Hidden == productC.data?.statusDef) {
            productC.data?.salePageCode?.toString()
        } else productC.data?.salePageId?.toString()

        mProductId = productC.data?.salePageId ?: 0

        setCmsProductDescription(
            itemView,
            productNumber
        )

        // The listener is replaced on every bind, so a recycled holder reports the item bound most
        // recently.
        itemView.setOnClickListener {
            mOnCmsProductClickListener.onProductCClick(productC)
        }

        (itemView as? CmsProductView)?.run {
            // With no data the card gets View.INVISIBLE; for a plain View that value, unlike GONE,
            // still takes up layout space.
            productCardVisibility =
                    if (null == productC.data) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

            applyProductCStyle()

            setImageHeightWidthRatio(productC.cmsProductCardEdge.heightWidthRatio)
        }

        // Spacing uses the item's position and count in its group, whether the block title is on
        // and whether a footer follows; this call also passes a trailing 3 that the product-A
        // holder leaves out.
        ProductCardSpaceInfoApplier().applyCardSpacing(
            this.itemView,
            productC.cmsSpaceInfo,
            productC.position,
            productC.count,
            productC.cmsTitle.isTurnOn,
            productC.isShowFooter,
            3,
        )
    }
}
