/*
 * Binds a rectangle product card. It sets the content description from the sale page code when the
 * page kind is Hidden and from the sale page id otherwise, sends clicks to the product listener,
 * hides the card body when data is missing, and applies card spacing. The salePageId saved in bind
 * is exposed as productId, which observeLifecycle passes when it starts observation on the product
 * view's root, and onDetach stops that observation. observeLifecycle therefore relies on bind
 * having run, or it observes id 0.
 */
package com.torlanix.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.helper.ProductCardSpaceInfoApplier
import com.torlanix.cms.item.CmsItemProductB_ProductRectangle
import com.torlanix.cms.views.CmsProductView
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.setCmsProductDescription

@Suppress("LongParameterList")
class CmsProdcutB_ProductRectangleViewHolder(
    itemView: View,
    private var mOnCmsProductClickListener: CmsAdapter.OnCmsProductClickListener,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<CmsItemProductB_ProductRectangle>(itemView), CmsProductObserverViewHolder {
    private var salePageId = 0

    override fun bind(productB: CmsItemProductB_ProductRectangle) {
        val contentDescription = if (SalePageKindDef.Hidden == productB.data?.statusDef) {
            productB.data?.salePageCode?.toString()
        } else {
            productB.data?.salePageId?.toString()
        }

        // Missing data gives 0, which is the id later used for observation.
        salePageId = productB.data?.salePageId ?: 0

        setCmsProductDescription(itemView, contentDescription)

        // The listener receives the whole item, whose data may be null.
        itemView.setOnClickListener {
            mOnCmsProductClickListener.onProductBClick(productB)
        }

        (itemView as? CmsProductView)?.let { productView ->
            if (productB.data == null) {
                // INVISIBLE keeps the empty card's space in the layout.
                productView.productCardVisibility = View.INVISIBLE
            } else {
                productView.productCardVisibility = View.VISIBLE
            }

            productView.setImageHeightWidthRatio(productB.cmsProductCardEdge.heightWidthRatio)
        }

        // The spacing depends on the card's position and count within the block and on whether the
        // title and the footer show.
        ProductCardSpaceInfoApplier().applyCardSpacing(
            root = itemView,
            cmsSpaceInfo = productB.cmsSpaceInfo,
            position = productB.position,
            count = productB.count,
            isTitleTurnOn = productB.cmsTitle.isTurnOn,
            isShowFooter = productB.isShowFooter
        )
    }

    override fun observeLifecycle() {
        // Observation starts only when both owners were supplied; otherwise it is skipped without
        // notice.
        if (viewModelOwner != null && lifecycleOwner != null) {
            (itemView as? CmsProductView)?.getRootView()?.startObserving(
                viewModelOwner,
                lifecycleOwner,
                productId,
            )
        }
    }

    /**
     * This does nothing when itemView is not a CmsProductView or has no root view.
     */
    override fun onDetach() {
        (itemView as? CmsProductView)?.getRootView()?.stopObserving()
    }

    override val productId: Int
        get() = salePageId
}
